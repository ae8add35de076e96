/*
 * Opens the comment, forward, "@" picker and user search screens from the intent that
 * MblogNavigator or the previous screen actually starts, building each next activity from it with
 * Robolectric. The test hands each screen's result back to its caller with receiveResult, so the
 * round trips happen in the order written. The post comes from a real search after a login, and
 * the test then reads the server's JSON collections to check what was sent or what was left
 * unchanged.
 */
package com.yr.smblog.forward;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.TextView;

import com.yr.activity.BaseActivity;
import com.yr.login.LoginManager;
import com.yr.login.LoginPlatform;
import com.yr.pulltorefresh.library.internal.PullMode;
import com.yr.smblog.R;
import com.yr.smblog.StandInTest;
import com.yr.smblog.adapter.MblogNavigator;
import com.yr.smblog.api.SearchMblogRequest;
import com.yr.smblog.cache.Draft;
import com.yr.smblog.model.Mblog;
import com.yr.smblog.request.SearchRequest;

import java.util.Arrays;

import org.junit.Test;
import org.robolectric.Robolectric;

/** The comment, forward, "@" and user-search screens, started as MblogNavigator starts them, against the stand-in. */
public class ForwardScreensTest extends StandInTest {

	/**
	 * The activity the navigator starts screens from. post() builds a new one, so it is unset
	 * until a test calls post().
	 */
	private BaseActivity host;

	/** Logs in (the seed's reader has Sina bound) and reads the seed's post with this docId from a search, as the lists do. */
	private Mblog post(String query, String docId) {
		login();
		// The Sina binding can appear after the login call has answered, so the test waits for it
		// before opening any screen for a Sina post.
		assertTrue(waitFor(() -> LoginManager.isPlatformAvailable(LoginPlatform.SINA)));
		host = Robolectric.buildActivity(BaseActivity.class).setup().get();
		Answer answer = new Answer();
		SearchMblogRequest request = new SearchMblogRequest();
		request.setListener(answer);
		request.send(new SearchRequest(query));
		// Returns the hit with the wanted docId. If the search lacks it, the test fails with the
		// docId as its message.
		for (Object m : ((Draft) answer.await().result).getItems())
			if (((Mblog) m).getDocId().equals(docId)) return (Mblog) m;
		throw new AssertionError(docId);
	}

	/** The comment screen for the seed's Sina post d2. */
	private MblogCommentEditActivity comment() {
		Mblog post = post("coffee", "d2");
		MblogNavigator.openComment(host, post);
		// getNextStartedActivity takes the intent openComment just fired, so the screen receives
		// exactly the extras the app builds.
		return Robolectric.buildActivity(MblogCommentEditActivity.class, shadowOf(host).getNextStartedActivity()).setup().get();
	}

	@Test
	public void commentReachesThePostAndCloses() {
		MblogCommentEditActivity edit = comment();
		edit.contentInput.setText("Tried it, works");
		edit.findViewById(R.id.comment_edit_send).performClick();
		// Sending goes over the network, and the screen closes only once the server answers. The
		// wait must come before the result code is read.
		assertTrue(waitFor(edit::isFinishing));
		assertEquals(Activity.RESULT_OK, shadowOf(edit).getResultCode());
		// A prefix match on docId, author and text, in the order the server stores them, leaves
		// any later fields of the record free.
		assertTrue(server.json("comments").contains("{\"docId\":\"d2\",\"author\":\"a1\",\"text\":\"Tried it, works\""));
	}

	@Test
	public void textOverThePlatformsLengthIsRefused() {
		MblogCommentEditActivity edit = comment();
		// 281 copies of 'a'. The first 280 fill the counter exactly to "0", and the full 281 take
		// it to "-1".
		char[] text = new char[281];
		Arrays.fill(text, 'a');
		edit.contentInput.setText(new String(text, 0, 280));
		assertEquals("0", edit.remainingText.getText().toString());
		edit.contentInput.setText(new String(text));
		assertEquals("-1", edit.remainingText.getText().toString());
		// A snapshot taken before the send. The equality at the end proves that the refused text
		// never reached the server.
		String comments = server.json("comments");
		edit.findViewById(R.id.comment_edit_send).performClick();
		assertEquals(edit.getString(R.string.error_input_out_of_limit), toast());
		assertFalse(edit.isFinishing());
		assertEquals(comments, server.json("comments"));
	}

	@Test
	public void forwardOnThePostsPlatformRepostsIt() {
		Mblog repost = post("android", "d6");
		// The third argument is the text to forward. The edit screen prefixes it with "//@", the
		// original author's name and a colon, as the assertion below spells out.
		MblogNavigator.openForward(host, repost, "android android: the camera at last");
		ForwardWeiboSelectionActivity chooser = Robolectric.buildActivity(ForwardWeiboSelectionActivity.class, shadowOf(host).getNextStartedActivity()).setup().get();
		GridView grid = (GridView) chooser.findViewById(R.id.forward_selection_grid);
		// the placeholder icons carry the platforms' names
		assertEquals("朋友圈", ((TextView) grid.getAdapter().getView(5, null, grid).findViewById(R.id.login_item_name)).getText().toString());
		// Tapping the first grid item starts ForwardEditActivity for a result; that intent is
		// taken from the chooser below.
		grid.getAdapter().getView(0, null, grid).findViewById(R.id.login_item).performClick();
		Intent intent = shadowOf(chooser).getNextStartedActivityForResult().intent;
		ForwardEditActivity edit = Robolectric.buildActivity(ForwardEditActivity.class, intent).setup().get();
		assertEquals("//@Coffee Lab:android android: the camera at last", edit.contentInput.getText().toString());
		edit.findViewById(R.id.forward_edit_send).performClick();
		assertTrue(waitFor(edit::isFinishing));
		// The stored repost has this author, the prefixed content, an empty images list and d6 as
		// its original.
		assertTrue(server.json("posts").contains("\"author\":\"a1\",\"content\":\"//@Coffee Lab:android android: the camera at last\",\"images\":[],\"original\":\"d6\""));
		// The chooser closes only once the edit screen's RESULT_OK is delivered to it.
		shadowOf(chooser).receiveResult(intent, Activity.RESULT_OK, null);
		assertTrue(chooser.isFinishing());
	}

	@Test
	public void atPickerFiltersTheFollowersAndInsertsTheMention() {
		// Adds a follow from a1 to a3 before the screen opens, so the picker's list reaches the
		// two contacts the test waits for.
		server.add("follows", "[[\"a1\", \"a3\"]]");
		MblogCommentEditActivity edit = comment();
		edit.findViewById(R.id.comment_edit_at).performClick();
		Intent intent = shadowOf(edit).getNextStartedActivityForResult().intent;
		AtActivity at = Robolectric.buildActivity(AtActivity.class, intent).setup().get();
		// Contacts load over the network, so the count is polled. After that, typing filters right
		// away: "cof" leaves one row.
		assertTrue(waitFor(() -> at.contactList.getCount() == 2));
		at.contentInput.setText("cof");
		assertEquals(1, at.contactList.getCount());
		at.contactList.performItemClick(null, 0, 0);
		assertTrue(at.isFinishing());
		// The picker's result goes back to the comment screen, which inserts the chosen name as
		// "@" plus the name and a trailing space.
		shadowOf(edit).receiveResult(intent, shadowOf(at).getResultCode(), shadowOf(at).getResultIntent());
		assertEquals("@Coffee Lab ", edit.contentInput.getText().toString());
	}

	@Test
	public void userSearchPagesAndHandsThePickBackThroughThePicker() {
		StringBuilder fans = new StringBuilder("[");
		// Builds 25 authors, "Fan 0" to "Fan 24", all with platform 1. The first load shows 20 of
		// them, and a pull from the end adds the last 5.
		for (int i = 0; i < 25; i++) fans.append(i > 0 ? "," : "").append("{\"id\":\"f" + i + "\",\"platform\":1,\"name\":\"Fan " + i + "\"}");
		server.add("authors", fans + "]");
		MblogCommentEditActivity edit = comment();
		edit.findViewById(R.id.comment_edit_at).performClick();
		AtActivity at = Robolectric.buildActivity(AtActivity.class, shadowOf(edit).getNextStartedActivityForResult().intent).setup().get();
		at.contentInput.setText("fan");
		// With "fan" typed, tapping atText starts the user search for a result and passes on the
		// query.
		at.atText.performClick();
		Intent intent = shadowOf(at).getNextStartedActivityForResult().intent;
		ContactsSearchResultActivity search = Robolectric.buildActivity(ContactsSearchResultActivity.class, intent).setup().get();
		assertTrue(waitFor(() -> search.results.size() == 20));
		new ContactsSearchResultRefreshListener(search).onRefresh(PullMode.PULL_FROM_END);
		assertTrue(waitFor(() -> search.results.size() == 25));
		ListView list = (ListView) search.resultList.getRefreshableView();
		// Clicks row 21, which holds "Fan 21". The search screen's result goes back to the picker,
		// which then closes and sets "@Fan 21 " in its at_string extra.
		list.performItemClick(list.getAdapter().getView(21, null, list), 21, 0);
		shadowOf(at).receiveResult(intent, shadowOf(search).getResultCode(), shadowOf(search).getResultIntent());
		assertTrue(at.isFinishing());
		assertEquals("@Fan 21 ", shadowOf(at).getResultIntent().getStringExtra("at_string"));
	}
}
