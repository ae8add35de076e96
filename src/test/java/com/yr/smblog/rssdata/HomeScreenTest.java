/*
 * Runs MblogAnimationActivity, the home screen, against the server's home tree and version record.
 * It checks the cards, expanding and collapsing into the pager, refresh and paging, the exit flow,
 * updates, a notification start and an offline start. keepState and restoreState save and put back
 * the version and recommend data around every test, so any test may replace them. home waits for
 * cards, the end of loading and the version answer before a test reads the screen. Animations and
 * dialog clicks are completed by running the main looper.
 */
package com.yr.smblog.rssdata;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.yr.smblog.R;
import com.yr.smblog.StandInTest;
import com.yr.smblog.cache2.DiskCacheStore;
import com.yr.smblog.mblog.MblogListForTopicActivity;
import com.yr.smblog.model.RecommendItem;
import com.yr.smblog.nativeweb.OuterLinkActivity;
import com.yr.smblog.model.RecommendType;
import com.yr.smblog.search.SearchResultActivity;
import com.yr.smblog.search.SearchSuggestActivity;
import com.yr.smblog.setting.SettingActivity;
import com.yr.smblog.setting.UpdateVersionService;
import com.yr.stub.StandInServer;
import com.yr.util.PrefUtil;
import com.yr.view.dialog.ManagedAlertDialog;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** The home screen (MblogAnimationActivity) on the stand-in's home tree (seed.json "recommend"). */
public class HomeScreenTest extends StandInTest {

	/**
	 * The server's version and recommend JSON as they stood before the test.
	 */
	private String version, tree;

	@Before
	public void keepState() {
		// Closes any managed dialogs still open from an earlier test.
		ManagedAlertDialog.dismissAll();
		version = server.json("version");
		tree = server.json("recommend");
	}

	@After
	public void restoreState() {
		// Puts back what keepState saved, undoing this test's changes to these two keys.
		server.add("version", version);
		server.add("recommend", tree);
	}

	private static MblogAnimationActivity home() {
		MblogAnimationActivity home = Robolectric.buildActivity(MblogAnimationActivity.class).setup().get();
		assertTrue(waitFor(() -> home.scrollView.getItems().size() > 0 && !home.loading && checked(home)));
		return home;
	}

	/** The start's version check has its answer (one that came after the test would find no app). */
	private static boolean checked(MblogAnimationActivity home) {
		return home.homeController.getNewVersion() != null;
	}

	private static AnimationItemView card(MblogAnimationActivity home, int index) {
		// The index follows the scroll view's item order: 0 is the search bar, 1 my subscriptions,
		// then the tree's items.
		return (AnimationItemView) home.scrollView.getItems().get(index);
	}

	/** Runs the expand or collapse animations of the card list. */
	private static void animate() {
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
	}

	private static void clickDialogButton(int id) {
		ShadowDialog.getLatestDialog().findViewById(id).performClick();
		// Idling runs what the click posted, such as the next dialog or the activity finishing.
		shadowOf(Looper.getMainLooper()).idle();
	}

	/** Starts the home screen on the given stand-in version record; the update dialog shows the description. */
	private static MblogAnimationActivity homeWithUpdate(String versionJson, String description) {
		server.add("version", versionJson);
		MblogAnimationActivity home = Robolectric.buildActivity(MblogAnimationActivity.class).setup().get();
		// The update dialog appears only after the version answer arrives, so the test waits for
		// it instead of checking at once.
		assertTrue(waitFor(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing()));
		assertEquals(description, ((TextView) ShadowDialog.getLatestDialog().findViewById(R.id.alert_message)).getText().toString());
		return home;
	}

	/** Drags the pull-to-refresh view down past its threshold. */
	private static void pullDown(View view) {
		long t = SystemClock.uptimeMillis();
		// All three events share one timestamp: a press at y 10, a move to y 400 and a release
		// there, a 390-pixel drag.
		view.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 10, 10, 0));
		view.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_MOVE, 10, 400, 0));
		view.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_UP, 10, 400, 0));
	}

	/** The card's list comes to rest with its last row in view. */
	private static void scrollToLastRow(AnimationItemTopicView topics) {
		ListView list = topics.listView.getRefreshableView();
		// Calls the list's scroll listener directly. A first visible row of 0 and a visible count
		// equal to the total reports every row in view, and the idle state then ends the scroll.
		topics.listView.onScroll(list, 0, list.getCount(), list.getCount());
		topics.listView.onScrollStateChanged(list, ListView.OnScrollListener.SCROLL_STATE_IDLE);
	}

	private static List<String> rows(AnimationItemTopicView topics) {
		List<String> names = new ArrayList<String>();
		for (Object item : topics.adapter.getItems()) names.add(((RecommendItem) item).getName());
		return names;
	}

	private static Application app() {
		return RuntimeEnvironment.getApplication();
	}

	@Test
	public void showsOneCardPerHomeItemInOrder() {
		MblogAnimationActivity home = home();
		List<RecommendType> types = new ArrayList<RecommendType>();
		List<String> titles = new ArrayList<String>();
		for (Object card : home.scrollView.getItems()) {
			types.add(((AnimationItemView) card).getRecommendType());
			TextView title = (TextView) ((View) card).findViewById(R.id.recommend_item_title);
			// A card without a title view, such as the search bar, records null.
			titles.add(title == null ? null : title.getText().toString());
		}
		// the search bar and my subscriptions come first; the tree's type-1 item has no card kind
		assertEquals(Arrays.asList(RecommendType.RecommendSearchBar, RecommendType.RecommendMySubscript,
				RecommendType.RecommendMblogList, RecommendType.RecommendTopicList), types);
		assertEquals(Arrays.asList(null, home.getString(R.string.my_rssdata_format), "Chosen posts", "Topics of daily life"), titles);
	}

	@Test
	public void expandingACardShowsItInThePagerAndBackCollapsesIt() {
		MblogAnimationActivity home = home();
		AnimationItemView topics = card(home, 3);
		topics.getHeaderView().performClick();
		animate();
		assertEquals(MblogPageState.HOME_PAGE_STATE_PAGER, home.state);
		assertEquals(View.VISIBLE, home.viewPager.getVisibility());
		assertEquals(View.GONE, home.refreshView.getVisibility());
		// The pager holds the cards below the search bar, so card 3 is page 2: page = card index −
		// 1.
		assertEquals(2, home.viewPager.getCurrentItem());
		// Expanding moves the card view itself into the pager.
		assertSame(home.viewPager, topics.getParent());

		home.viewPager.setCurrentItem(0); // swipe to the first card under the search bar
		animate();
		// After the swipe, the pager holds card 1.
		assertSame(home.viewPager, card(home, 1).getParent());

		home.onBackPressed(); // collapses the card in view
		animate();
		assertEquals(MblogPageState.HOME_PAGE_STATE_LIST, home.state);
		// clickedIndex records card 1, the one collapsed, not card 3, the one first expanded.
		assertEquals(1, home.scrollView.clickedIndex);
		assertEquals(View.GONE, home.viewPager.getVisibility());
		assertEquals(View.VISIBLE, home.refreshView.getVisibility());
		for (Object card : home.scrollView.getItems()) {
			// Collapsing returns every card to the scroll view's container.
			assertSame(home.scrollView.itemContainer, ((View) card).getParent());
		}
	}

	@Test
	public void theSearchBarOpensTheSearchAndItsIconTheSettings() {
		MblogAnimationActivity home = home();
		card(home, 0).getHeaderView().performClick();
		assertEquals(SearchSuggestActivity.class.getName(), shadowOf(home).getNextStartedActivity().getComponent().getClassName());
		// Opening the search also leaves the scroll view in its shrink state.
		assertEquals(AnimationScrollViewState.enAnimationScrollViewShrink, home.scrollView.state);
		card(home, 0).findViewById(R.id.rsssubscript_searchbar_item_setting).performClick();
		assertEquals(SettingActivity.class.getName(), shadowOf(home).getNextStartedActivity().getComponent().getClassName());
	}

	@Test
	public void tappingAHotTopicRowOpensThatTopic() {
		MblogAnimationActivity home = home();
		card(home, 3).getHeaderView().performClick();
		animate();
		ListView rows = ((AnimationItemTopicView) card(home, 3)).listView.getRefreshableView();

		rows.performItemClick(null, 2, 0); // under the header item: "Coffee", then "Camera days", a topic post list
		Intent topic = shadowOf(home).getNextStartedActivity();
		assertEquals(MblogListForTopicActivity.class.getName(), topic.getComponent().getClassName());
		assertEquals("t32", ((RecommendItem) topic.getSerializableExtra(MblogListForTopicActivity.recommendListKey)).getId());
	}

	@Test
	public void theHotTopicCardRefreshesAndLoadsMoreByCursor() {
		MblogAnimationActivity home = home();
		AnimationItemTopicView topics = (AnimationItemTopicView) card(home, 3);
		topics.getHeaderView().performClick();
		animate();
		StringBuilder children = new StringBuilder();
		List<String> names = new ArrayList<String>();
		for (int i = 1; i <= 11; i++) {
			// Eleven children, Q1 to Q11, one more than the first load shows.
			children.append(i > 1 ? "," : "").append("{\"type\": 1, \"id\": \"q" + i + "\", \"name\": \"Q" + i + "\", \"query\": \"q\"}");
			names.add("Q" + i);
		}
		// Replaces the whole tree with a single topic-list item t3 whose children are these rows.
		server.add("recommend", "{\"items\": [{\"type\": 3, \"id\": \"t3\", \"name\": \"Lifestyle\", \"children\": [" + children + "]}]}");

		pullDown(topics.listView);
		// The refresh loads the first ten children.
		assertTrue(waitFor(() -> rows(topics).equals(names.subList(0, 10))));
		scrollToLastRow(topics);
		// Reaching the last row loads the eleventh.
		assertTrue(waitFor(() -> rows(topics).equals(names)));
		scrollToLastRow(topics);
		// Reaching the end a second time finds nothing left: a toast says so and the rows stay the
		// same.
		assertTrue(waitFor(() -> ShadowToast.shownToastCount() > 0));
		assertEquals(home.getString(R.string.no_more_data),
				((TextView) ShadowToast.getLatestToast().getView().findViewById(R.id.toast_text)).getText().toString());
		assertEquals(names, rows(topics));
	}

	@Test
	public void backOnTheListOffersTheShortcutOnceThenExits() {
		MblogAnimationActivity home = home();
		home.onBackPressed();
		// The first back opens a confirmation, and its positive button leads to the shortcut offer
		// instead of exiting.
		clickDialogButton(R.id.alert_positive_button);
		assertFalse(home.isFinishing());
		assertEquals(home.getString(R.string.create_shortcut_prompt),
				((TextView) ShadowDialog.getLatestDialog().findViewById(R.id.alert_message)).getText().toString());
		clickDialogButton(R.id.alert_positive_button);
		assertTrue(home.isFinishing());
		List<Intent> sent = shadowOf(app()).getBroadcastIntents();
		// Accepting the offer finishes the activity, and the last broadcast is the launcher's
		// install-shortcut action.
		assertEquals("com.android.launcher.action.INSTALL_SHORTCUT", sent.get(sent.size() - 1).getAction());

		home = home(); // not the first exit: no shortcut offer
		// The "isfe" preference is now false, so the offer is not made again and the positive
		// button exits at once.
		assertFalse(PrefUtil.getBoolean("user_info", "isfe", true));
		home.onBackPressed();
		clickDialogButton(R.id.alert_positive_button);
		assertTrue(home.isFinishing());
	}

	@Test
	public void pullDownReloadsTheHomeTree() {
		MblogAnimationActivity home = home();
		server.add("recommend", "{\"update_time\": \"2\", \"items\": [{\"type\": 2, \"id\": \"t9\", \"name\": \"Fresh\","
				+ " \"info\": \"Just in\", \"status\": \"2\", \"docIds\": [\"d2\"]}]}");
		home.scrollView.scrollTo(0, 0);
		pullDown(home.refreshView);
		// The new tree has one item, so there are three cards: search bar, my subscriptions and
		// t9.
		assertTrue(waitFor(() -> home.scrollView.getItems().size() == 3 && !home.loading));
		// The card's title shows the item's info, "Just in", not its name.
		assertEquals("Just in", ((TextView) card(home, 2).findViewById(R.id.recommend_item_title)).getText().toString());
	}

	@Test
	public void newerVersionShowsTheUpdateDialogWhoseButtonDownloadsIt() {
		// code 2 without min gives the optional update.
		MblogAnimationActivity home = homeWithUpdate("{\"code\": 2, \"description\": \"Faster home\"}", "Faster home");
		clickDialogButton(R.id.alert_positive_button);
		Intent download = shadowOf(app()).getNextStartedService();
		// Other services may have started first, so the queue is read until the download service's
		// intent turns up.
		while (!download.getComponent().getClassName().equals(UpdateVersionService.class.getName())) {
			download = shadowOf(app()).getNextStartedService();
		}
		assertTrue(download.getStringExtra("com.updateversionservice.url").endsWith("/apk/latest.apk"));
		// The flag's default is true, so this passes only if the intent sets it to false.
		assertFalse(download.getBooleanExtra("com.updateversionservice.isupdaterequired", true));
		assertFalse(home.isFinishing());
	}

	@Test
	public void requiredUpdateShowsTheForcedDialogThatOpensTheDownloadLink() {
		// min 2 makes the update required, and its positive button opens the download link in
		// OuterLinkActivity.
		MblogAnimationActivity home = homeWithUpdate("{\"code\": 2, \"min\": 2, \"description\": \"Must update\"}", "Must update");
		clickDialogButton(R.id.alert_positive_button);
		Intent link = shadowOf(home).getNextStartedActivity();
		assertEquals(OuterLinkActivity.class.getName(), link.getComponent().getClassName());
		assertTrue(link.getStringExtra(Intent.EXTRA_TEXT).endsWith("/apk/latest.apk"));
	}

	@Test
	public void notificationOpensTheSearchForThePushedWord() {
		Intent pushed = new Intent(app(), MblogAnimationActivity.class).putExtra("notification_flag", true)
				.putExtra("result_search_word", "android").putExtra("id", "n1");
		// Only create runs, so the search is started from onCreate.
		MblogAnimationActivity home = Robolectric.buildActivity(MblogAnimationActivity.class, pushed).create().get();
		Intent search = shadowOf(home).getNextStartedActivity();
		assertEquals(SearchResultActivity.class.getName(), search.getComponent().getClassName());
		assertEquals("android", search.getStringExtra("result_search_word"));
		// A search started from the notification carries source 3 and the pushed id.
		assertEquals(3, search.getIntExtra("search_source", 0));
		assertEquals("n1", search.getStringExtra("id"));
		// Waits for the version answer so it arrives during this test.
		assertTrue(waitFor(() -> checked(home)));
	}

	@Test
	public void offlineStartWithoutCacheShowsTheErrorCards() throws Exception {
		// Clearing the disk cache and stopping the server leaves the home screen nothing to load.
		DiskCacheStore.clearAll();
		server.stop();
		try {
			MblogAnimationActivity home = Robolectric.buildActivity(MblogAnimationActivity.class).setup().get();
			assertTrue(waitFor(() -> !home.loading));
			assertEquals(RecommendType.RecommendSearchBar, card(home, 0).getRecommendType());
			// Below the search bar, one RecommendNone card titled with the refresh error text
			// takes the tree's place, and a toast reports the failed load.
			assertEquals(RecommendType.RecommendNone, card(home, 1).getRecommendType());
			assertEquals(home.getString(R.string.refresh_error_text),
					((TextView) card(home, 1).findViewById(R.id.recommend_item_title)).getText().toString());
			assertEquals(home.getString(R.string.home_load_failed),
					((TextView) ShadowToast.getLatestToast().getView().findViewById(R.id.toast_text)).getText().toString());
		} finally {
			// Restarts the server on its seed data at the same port, since later tests use the
			// static server field.
			server = StandInServer.start("stubs/server/seed.json", StandInServer.PORT);
		}
	}
}
