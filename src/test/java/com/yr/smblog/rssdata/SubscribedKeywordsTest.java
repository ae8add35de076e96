package com.yr.smblog.rssdata;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.ListView;

import com.yr.login.LoginManager;
import com.yr.pulltorefresh.library.PullToRefreshListViewTest;
import com.yr.smblog.R;
import com.yr.smblog.StandInTest;
import com.yr.smblog.cache.Topic;
import com.yr.smblog.feed.FetchState;
import com.yr.smblog.feed.KeywordManager;
import com.yr.smblog.mblog.MblogListForRssActivity;
import com.yr.stub.StandInServer;
import com.yr.util.PrefUtil;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;
import java.util.function.IntPredicate;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

public class SubscribedKeywordsTest extends StandInTest {

	/** Loads the keywords of the current viewer (from the server when logged in, from the prefs when not) and opens the screen. */
	private static MySubscriptView open() {
		KeywordManager.getInstance().refresh();
		// The wait runs before the activity is built, so the screen starts from loaded keywords;
		// assertTrue fails the test if waitFor gives up.
		assertTrue(waitFor(() -> LoginManager.isLoggedOut() || KeywordManager.getInstance().getState() == FetchState.STATE_DATA_READY));
		RssDataActivity rss = Robolectric.buildActivity(RssDataActivity.class).setup().get();
		// The header must be a direct child of MySubscriptView, or the cast fails.
		return (MySubscriptView) rss.findViewById(R.id.recommend_item_header).getParent();
	}

	private static List<String> rows(MySubscriptView view) {
		List<String> out = new ArrayList<String>();
		for (int i = 0; i < view.adapter.getCount(); i++) {
			// Positions that are not keyword rows, such as the "add" row, are skipped. A keyword's
			// index in this list can therefore be lower than its adapter position.
			if (view.adapter.isItemPosition(i)) out.add(view.adapter.getRssItem(i).getDescription());
		}
		return out;
	}

	private static void click(MySubscriptView view, int position) {
		ListView list = (ListView) view.listView.getRefreshableView();
		// A fresh row view from getView stands in for the clicked view; the list's item-click
		// listener gets the position and id 0.
		list.performItemClick(view.adapter.getView(position, null, list), position, 0);
	}

	private static int position(MySubscriptView view, IntPredicate row) {
		int i = 0;
		while (!row.test(i)) i++;
		return i;
	}

	/** Types the word on AddFollowWordActivity started from the "add" row and hands its result back. */
	private static int addWord(MySubscriptView view, String word) {
		click(view, position(view, view.adapter::isTopPosition));
		ShadowActivity rss = shadowOf(view.getBaseActivity());
		// The same intent is passed to receiveResult below, so the result is matched to this
		// request.
		Intent intent = rss.getNextStartedActivityForResult().intent;
		AddFollowWordActivity add = Robolectric.buildActivity(AddFollowWordActivity.class, intent).setup().get();
		add.wordInput.setText(word);
		add.submitButton.performClick();
		// settle moves the main looper's clock until finish() has been called, so work the submit
		// posted can run first.
		assertTrue(settle(add::isFinishing));
		int result = shadowOf(add).getResultCode();
		// Only the result code reaches the subscription screen; no data intent is sent back.
		rss.receiveResult(intent, result, null);
		return result;
	}

	/** Runs the main looper, with the clock, until the condition holds. */
	private static boolean settle(BooleanSupplier condition) {
		return waitFor(() -> {
			shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
			return condition.getAsBoolean();
		});
	}

	@Test
	public void addedKeywordIsListedAndOnTheServer() {
		login();
		MySubscriptView view = open();
		// Result 1 comes with an accepted word; the refusals in the next test return 2 and 3.
		assertEquals(1, addWord(view, "Kotlin"));
		assertTrue(rows(view).contains("Kotlin"));
		assertTrue(server.json("users").contains("Kotlin"));

		// The +1 turns the keyword's index among rows() into its adapter position, which holds
		// while exactly one non-keyword row comes before it.
		click(view, rows(view).indexOf("Kotlin") + 1);
		Intent feed = shadowOf(view.getBaseActivity()).getNextStartedActivity();
		assertEquals(MblogListForRssActivity.class.getName(), feed.getComponent().getClassName());
		assertEquals("Kotlin", ((Topic) feed.getSerializableExtra("RSSDATA")).getDescription());
		// The default of true makes the check fail if the extra is missing.
		assertFalse(feed.getBooleanExtra("ISMERGEREDRSS", true));
	}

	@Test
	public void followedWordAndOneBeyondTheLimitAreRefused() {
		StringBuilder words = new StringBuilder("[\"-1\",[");
		// Each stored keyword is a pair whose second element is the word; for a limit of 30 this
		// writes w0 to w29.
		for (int i = 0; i < KeywordManager.getMaxKeywords(); i++) words.append(i == 0 ? "" : ",").append("[\"\",\"w" + i + "\"]");
		PrefUtil.put("storage_name", "storage_key", words.append("],\"-1\",\"\"]").toString());
		MySubscriptView view = open();
		// "W7" is refused as already followed although "w7" is stored, so the duplicate check
		// ignores case.
		assertEquals(2, addWord(view, "W7"));
		assertEquals("已经订阅了这个关键词", toast());
		assertEquals(3, addWord(view, "one more"));
		assertEquals("最多只能订阅30个关键词", toast());
		// The list stays at the limit of 30 after both refusals.
		assertEquals(30, rows(view).size());
		assertFalse(rows(view).contains("one more"));
	}

	@Test
	public void editModeRemovesTheCheckedKeywords() {
		login();
		MySubscriptView view = open();
		View edit = view.findViewById(R.id.rss_subscript_edit_button);
		assertEquals(View.VISIBLE, edit.getVisibility());
		edit.performClick();
		// In edit mode this click checks the row instead of opening its feed; confirmButton then
		// deletes the checked rows.
		click(view, rows(view).indexOf("coffee"));
		view.confirmButton.performClick();
		// The deletion finishes only after main-looper work has run, so settle advances the clock
		// until the row is gone.
		assertTrue(settle(() -> !rows(view).contains("coffee")));
		assertEquals("更新成功", toast());
		assertTrue(rows(view).contains("android"));
		assertFalse(server.json("users").contains("coffee"));
	}

	@Test
	public void recommendedWordIsKeptOnTheDeviceAndSentAsTheVisitors() {
		MySubscriptView view = open();
		// The bottom row opens the recommended words with a plain start, not one for a result.
		click(view, position(view, view.adapter::isBottomPosition));
		Intent intent = shadowOf(view.getBaseActivity()).getNextStartedActivity();
		RssRecommendWordsActivity words = Robolectric.buildActivity(RssRecommendWordsActivity.class, intent).setup().get();
		assertTrue(waitFor(() -> words.adapter.getCount() > 0));
		ListView list = (ListView) words.listView.getRefreshableView();
		int football = 0;
		while (!"football".equals(words.adapter.getRssItem(football).getDescription())) football++;
		list.performItemClick(words.adapter.getView(football, null, list), football, 0);
		// Leaving through the back button saves the chosen words, which the "保存成功" toast confirms.
		words.findViewById(R.id.ib_back).performClick();
		assertTrue(settle(words::isFinishing));
		assertEquals("保存成功", toast());
		assertTrue(rows(view).contains("football"));
		assertTrue(server.json("visitors").contains("football"));
		// Logged out, refresh reads the keywords from the prefs, so hasKeyword shows that the word
		// was kept on the device.
		KeywordManager.getInstance().refresh();
		assertTrue(KeywordManager.getInstance().hasKeyword("football"));
	}

	@Test
	public void closedKeywordScreensNoLongerObserveTheKeywords() {
		// Each screen must remove the observer it adds when it is destroyed, or the count grows.
		int before = KeywordManager.getInstance().countObservers();
		Robolectric.buildActivity(RssRecommendWordsActivity.class).setup().destroy();
		assertEquals(before, KeywordManager.getInstance().countObservers());
		Robolectric.buildActivity(RssDataActivity.class).setup().destroy();
		assertEquals(before, KeywordManager.getInstance().countObservers());
	}

	@Test
	public void aFailedRefreshOfTheRecommendedWordsKeepsThemAndClosesTheProgress() throws Exception {
		RssRecommendWordsActivity words = Robolectric.buildActivity(RssRecommendWordsActivity.class).setup().get();
		// Right after setup, the latest dialog is the progress shown for the first load.
		Dialog progress = ShadowDialog.getLatestDialog();
		assertTrue(waitFor(() -> words.adapter.getCount() > 0 && !progress.isShowing()));
		server.stop();
		try {
			// The pull gesture starts a refresh while the server is down, so that request fails.
			PullToRefreshListViewTest.drag(words.listView, 10, 400);
			assertTrue(progress.isShowing());
			assertTrue(waitFor(() -> !progress.isShowing()));
			assertTrue(words.listView.isShown());
			assertTrue(words.adapter.getCount() > 0);
		} finally {
			// The shared server field is reassigned on the same port even if an assertion failed,
			// so later tests have a server.
			server = StandInServer.start("stubs/server/seed.json", StandInServer.PORT);
		}
	}
}
