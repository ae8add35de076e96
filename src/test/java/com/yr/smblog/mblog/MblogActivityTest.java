/*
 * Opens single posts in MblogActivity and checks the screen against server data: the post and its
 * forwards, the author card with follow, favouriting, images, saving and links. post fetches a
 * post by docId, and open passes it in the intent with a null keyword before running the activity
 * through setup. Tests that need an account call login first. Tests that load or save images first
 * mark external storage mounted and register disk sizes.
 */
package com.yr.smblog.mblog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Environment;
import android.text.Spanned;
import android.text.style.ClickableSpan;
import android.view.MotionEvent;
import android.view.View;
import android.webkit.WebView;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.TextView;

import com.yr.login.WebLoginActivity;
import com.yr.net.CookieParser;
import com.yr.smblog.R;
import com.yr.smblog.StandInTest;
import com.yr.smblog.api.MblogsByIdsRequest;
import com.yr.smblog.cache.Draft;
import com.yr.smblog.image.ImageActivity;
import com.yr.smblog.model.Mblog;
import com.yr.smblog.nativeweb.OuterLinkActivity;
import com.yr.smblog.request.FetchMblogsRequest;
import com.yr.util.StorageUtils;
import com.yr.views.CustomImageView;

import java.io.File;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowStatFs;
import org.robolectric.shadows.ShadowWebView;

/** One post: MblogActivity with its forwards, the author card, favourite, images and links, against the stand-in. */
public class MblogActivityTest extends StandInTest {

	/** The post as the feeds hand it to MblogNavigator.openMblog. */
	static Mblog post(String docId) {
		// The result arrives as a Draft and the post is its first item, so an unknown docId fails
		// at get(0).
		Answer answer = new Answer();
		MblogsByIdsRequest request = new MblogsByIdsRequest();
		request.setListener(answer);
		FetchMblogsRequest ids = new FetchMblogsRequest();
		ids.setDocIds(new ArrayList<String>(Arrays.asList(docId)));
		request.send(ids);
		return (Mblog) ((Draft) answer.await().result).getItems().get(0);
	}

	/** Opens the post as a row of a topic card does: its list has no keyword. */
	static MblogActivity open(String docId) {
		Intent intent = new Intent(RuntimeEnvironment.getApplication(), MblogActivity.class);
		intent.putExtra("com.yr.smblog.main.mblogactivity.mblogData", post(docId));
		// The keyword key is put explicitly with a null value, as when the post is opened from a
		// topic card row.
		intent.putExtra("com.yr.smblog.main.keyword", (String) null);
		return Robolectric.buildActivity(MblogActivity.class, intent).setup().get();
	}

	@Test
	public void postOpensWithItsForwards() {
		MblogActivity activity = open("d1");
		assertEquals("Droid News", ((TextView) activity.findViewById(R.id.mblog_info_name)).getText().toString());
		// d1 has two forwards, which load after the activity opens, hence the wait.
		assertTrue(waitFor(() -> activity.listAdapter.getCount() == 2));
		ListView list = activity.pullListView.getRefreshableView();
		// The first forward sits after the list's header views, so its position is the header
		// count. getView on the ListView's adapter builds that row directly.
		View newest = list.getAdapter().getView(list.getHeaderViewsCount(), null, list);
		assertEquals("Coffee Lab", ((TextView) newest.findViewById(R.id.user_name)).getText().toString());
		assertEquals("android android: the camera at last", ((TextView) newest.findViewById(R.id.main_text)).getText().toString());
	}

	@Test
	public void anAvatarGivenAnotherIconWhileOneLoadsShowsTheLastOne() {
		// Image loading here runs with external storage reported as mounted and with nonzero
		// sizes.
		ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
		ShadowStatFs.registerStats(Environment.getExternalStorageDirectory(), 1000, 1000, 1000);
		MblogActivity activity = open("d1");
		CustomImageView avatar = (CustomImageView) activity.findViewById(R.id.mblog_info_avatar);
		String icon = activity.mblogData.getAuthor().getIcon();
		// Derives two more icon addresses from the author's icon: ".../x.png" gives
		// ".../x_new.png" and ".../x_old.png".
		String newIcon = icon.replace(".png", "_new.png"), oldIcon = icon.replace(".png", "_old.png");
		Drawable before = avatar.getDrawable();
		avatar.setImageUrl(newIcon);
		// A change of drawable means newIcon has finished loading.
		assertTrue(waitFor(() -> avatar.getDrawable() != before));
		// reused as a list row is: an icon still loading, then the cached one
		avatar.setImageUrl(oldIcon);
		avatar.setImageUrl(newIcon);
		// The drawable in view right after newIcon, already loaded once, is set again over the
		// still-loading oldIcon.
		Drawable shown = avatar.getDrawable();
		CustomImageView other = new CustomImageView(activity);
		// Loading oldIcon in a second view and waiting for it gives the avatar's earlier oldIcon
		// load time to come back.
		other.setImageUrl(oldIcon);
		assertTrue(waitFor(() -> other.getDrawable() != null));
		// assertSame requires that the late oldIcon result does not replace the newer icon.
		assertSame(shown, avatar.getDrawable());
	}

	@Test
	public void theCopyDialogsCancelClosesIt() {
		MblogActivity activity = open("d1");
		// A long press on the content text opens the copy dialog, which ShadowDialog then reports
		// as the latest.
		activity.findViewById(R.id.mblog_content_text).performLongClick();
		Dialog copy = ShadowDialog.getLatestDialog();
		copy.findViewById(R.id.cancel_button).performClick();
		assertFalse(copy.isShowing());
	}

	@Test
	public void loadMoreAppendsTheNextForwardsThenSaysNoMore() {
		StringBuilder reposts = new StringBuilder("[");
		// Eleven forwards of d8, one more than the first load shows, so one is left for the second
		// load.
		for (int i = 0; i < 11; i++) reposts.append(i == 0 ? "" : ",").append("{\"author\":\"a5\",\"original\":\"d8\",\"content\":\"clip " + i + "\"}");
		server.add("posts", reposts.append("]").toString());
		MblogActivity activity = open("d8");
		// The first load stops at ten.
		assertTrue(waitFor(() -> activity.listAdapter.getCount() == 10));

		// a pull from the top has nothing to do here and leaves the list free for the next pull
		ListView list = activity.pullListView.getRefreshableView();
		// These three events drag 390 pixels downward on a list already at its top.
		activity.pullListView.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 10, 10, 0));
		activity.pullListView.dispatchTouchEvent(MotionEvent.obtain(0, 10, MotionEvent.ACTION_MOVE, 10, 400, 0));
		activity.pullListView.dispatchTouchEvent(MotionEvent.obtain(0, 20, MotionEvent.ACTION_UP, 10, 400, 0));
		assertFalse(activity.pullListView.isRefreshing());
		// The list stays at its first row.
		assertEquals(0, list.getFirstVisiblePosition());

		// A direct call loads the next page, bringing in the eleventh forward.
		MblogActivity.loadForwardedMblogs(activity, activity.mblogData);
		assertTrue(waitFor(() -> activity.listAdapter.getCount() == 11));
		// With every forward loaded, another call shows the no-more-data toast and leaves the
		// count at 11.
		MblogActivity.loadForwardedMblogs(activity, activity.mblogData);
		assertEquals(activity.getString(R.string.no_more_data), toast());
		assertEquals(11, activity.listAdapter.getCount());
	}

	@Test
	public void followOnTheAuthorCardChangesTheFollowGraphAndTheButton() {
		login();
		MblogActivity activity = open("d2");
		activity.findViewById(R.id.mblog_info_name).performClick();
		// Tapping the author's name opens the card as a dialog. Its follow button becomes visible
		// only after the wait, once the author's data is in.
		MblogDetailDialog card = (MblogDetailDialog) ShadowDialog.getLatestDialog();
		assertTrue(waitFor(() -> card.followButton.getVisibility() == View.VISIBLE));
		// The card shows the author's post count, 2 here.
		assertEquals("2", ((TextView) card.findViewById(R.id.mblog_dialog_weibo_count)).getText().toString());

		card.followButton.performClick();
		assertTrue(waitFor(() -> card.unfollowButton.getVisibility() == View.VISIBLE));
		// The server's follow data now lists a1 and a3 together, and the follow button hides as
		// unfollow shows.
		assertTrue(server.json("follows").contains("[\"a1\",\"a3\"]"));
		assertEquals(View.GONE, card.followButton.getVisibility());

		card.unfollowButton.performClick();
		assertTrue(waitFor(() -> card.followButton.getVisibility() == View.VISIBLE));
		// Unfollowing removes that pair again.
		assertFalse(server.json("follows").contains("[\"a1\",\"a3\"]"));
	}

	@Test
	public void favouriteIsStored() {
		login();
		MblogActivity activity = open("d2");
		activity.findViewById(R.id.favorite_view).performClick();
		// The favourite is stored under the post's id p2, not its docId d2, and the success toast
		// follows.
		assertTrue(waitFor(() -> server.json("favourites").contains("\"mbid\":\"p2\"")));
		assertTrue(waitFor(() -> activity.getString(R.string.favorite_success).equals(toast())));
	}

	@Test
	public void savingAnImageWritesTheFile() {
		// External storage is set mounted, and both the external and data directories are given
		// space, before any image is opened or saved.
		ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
		ShadowStatFs.registerStats(Environment.getExternalStorageDirectory(), 1000, 1000, 1000);
		ShadowStatFs.registerStats(Environment.getDataDirectory(), 1000, 1000, 1000);
		MblogActivity single = open("d2");
		// A post with one image opens the viewer on that image's large version.
		single.findViewById(R.id.mblog_img_view).performClick();
		assertEquals(single.mblogData.getImages().get(0).getBigUrl(),
				shadowOf(single).getNextStartedActivity().getStringArrayListExtra("smblog.extra.url").get(0));

		MblogActivity activity = open("d1");
		GridView grid = (GridView) activity.findViewById(R.id.mblog_img_grid);
		// Item 1 is d1's second grid image, and the viewer should open on it.
		grid.performItemClick(grid.getChildAt(1), 1, 1);
		Intent intent = shadowOf(activity).getNextStartedActivity();
		assertEquals(ImageActivity.class.getName(), intent.getComponent().getClassName());

		ImageActivity images = Robolectric.buildActivity(ImageActivity.class, intent).setup().get();
		// "2/2" means the second of d1's two images.
		assertEquals("2/2", ((TextView) images.findViewById(R.id.image_page_indicator)).getText().toString());
		View save = images.findViewById(R.id.image_save_button);
		// The save button becomes visible only after the wait, once the image has loaded.
		assertTrue(waitFor(() -> save.getVisibility() == View.VISIBLE));
		File dir = new File(StorageUtils.SAVE_DIR);
		// Files already present are recorded first; a missing directory counts as empty.
		List<String> before = Arrays.asList(dir.exists() ? dir.list() : new String[0]);
		save.performClick();
		assertTrue(waitFor(() -> images.getString(R.string.save_image_success).equals(toast())));
		List<String> after = new ArrayList<String>(Arrays.asList(dir.list()));
		// Removing the old names leaves only what the save wrote, which must be exactly one
		// non-empty PNG.
		after.removeAll(before);
		assertEquals(1, after.size());
		File saved = new File(dir, after.get(0));
		assertTrue(saved.getName().endsWith(".png") && saved.length() > 0);
	}

	@Test
	public void favouriteOnAnUnboundPlatformBindsItFirst() throws Exception {
		login();
		// For d3, favouriting first starts WebLoginActivity for a result to bind the platform.
		MblogActivity activity = open("d3");
		activity.findViewById(R.id.favorite_view).performClick();
		ShadowActivity.IntentForResult bind = shadowOf(activity).getNextStartedActivityForResult();
		assertEquals(WebLoginActivity.class.getName(), bind.intent.getComponent().getClassName());

		// the bind page posts its form as the login screen's WebView would
		HttpURLConnection form = (HttpURLConnection) new URL(bind.intent.getStringExtra(Intent.EXTRA_TEXT) + "&acct=reader4").openConnection();
		form.setRequestProperty("Cookie", CookieParser.getCurrentCookie());
		form.setInstanceFollowRedirects(false);
		assertEquals(302, form.getResponseCode());
		// Handing RESULT_OK back resumes the favourite, which then reaches the server for p3.
		shadowOf(activity).receiveResult(bind.intent, Activity.RESULT_OK, null);
		assertTrue(waitFor(() -> server.json("favourites").contains("\"mbid\":\"p3\"")));
	}

	@Test
	public void linksOpenInOuterLinkActivity() {
		MblogActivity activity = open("d7");
		// The first clickable span in the content is the link; clicking it opens OuterLinkActivity
		// with the link's address.
		TextView content = (TextView) activity.findViewById(R.id.mblog_content_text);
		((Spanned) content.getText()).getSpans(0, content.length(), ClickableSpan.class)[0].onClick(content);
		Intent link = shadowOf(activity).getNextStartedActivity();
		assertEquals(OuterLinkActivity.class.getName(), link.getComponent().getClassName());
		assertEquals("http://www.homepage.example/camera", link.getStringExtra(Intent.EXTRA_TEXT));

		// Tapping the post's info area opens the post's own page.
		activity.findViewById(R.id.mblog_info_item).performClick();
		Intent intent = shadowOf(activity).getNextStartedActivity();
		assertEquals(activity.mblogData.getUrl(), intent.getStringExtra(Intent.EXTRA_TEXT));
		OuterLinkActivity page = Robolectric.buildActivity(OuterLinkActivity.class, intent).setup().get();
		ShadowWebView web = shadowOf((WebView) page.findViewById(R.id.outer_link_webview));
		// The page's WebView loads the post URL when it starts.
		assertEquals(activity.mblogData.getUrl(), web.getLastLoadedUrl());

		// the page, then a link followed on it
		web.pushEntryToHistory(activity.mblogData.getUrl());
		web.pushEntryToHistory(activity.mblogData.getAuthor().getUrl());
		// With two history entries, back and forward each have a target, and every button calls
		// its WebView method once.
		page.findViewById(R.id.outer_link_back).performClick();
		page.findViewById(R.id.outer_link_forward).performClick();
		page.findViewById(R.id.outer_link_reload).performClick();
		assertEquals(1, web.getGoBackInvocations());
		assertEquals(1, web.getGoForwardInvocations());
		assertEquals(1, web.getReloadInvocations());

		// a download that no installed app can open leaves the page as it is
		shadowOf(RuntimeEnvironment.getApplication()).checkActivities(true);
		// With checkActivities on, starting an activity that nothing resolves throws, so this APK
		// download finds no handler. The page must still not be finishing.
		web.getDownloadListener().onDownloadStart(activity.mblogData.getUrl() + ".apk", "", "", "application/vnd.android.package-archive", 1);
		assertFalse(page.isFinishing());
	}
}
