package com.yr.smblog.search;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.KeyEvent;
import android.view.View;
import android.widget.AbsListView;
import android.widget.ListView;

import com.yr.login.LoginManager;
import com.yr.smblog.R;
import com.yr.smblog.StandInTest;
import com.yr.smblog.feed.KeywordManager;
import com.yr.smblog.model.Mblog;
import com.yr.smblog.rssdata.RssDataActivity;
import com.yr.util.PrefUtil;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Map;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;

/** Search with suggestions, against the stand-in server. */
public class SearchTest extends StandInTest {

	/** KeywordManager is static: each test starts (and leaves) a visitor with no keywords. */
	@Before
	@After
	public void visitorWithoutKeywords() {
		LoginManager.logout();
		// Lets work that the logout posted run before the prefs are cleared.
		later(1000);
		PrefUtil.put("storage_name", "storage_key", "");
		// The pref is emptied before refresh so that KeywordManager reloads an empty keyword list.
		KeywordManager.getInstance().refresh();
	}

	private static SearchResultActivity results(String word) {
		Intent intent = new Intent().putExtra("result_search_word", word);
		return Robolectric.buildActivity(SearchResultActivity.class, intent).setup().get();
	}

	/** The docIds the result list shows once it holds count posts. */
	private static List<String> shown(SearchResultActivity activity, int count) {
		// The waitFor result is ignored; if the count is never reached, the list holds whatever
		// the adapter shows, and the caller's assertEquals fails on it.
		waitFor(() -> activity.resultView.getAdapter().getCount() == count);
		List<String> ids = new ArrayList<String>();
		for (int i = 0; i < activity.resultView.getAdapter().getCount(); i++) {
			ids.add(((Mblog) activity.resultView.getAdapter().getItem(i)).getDocId());
		}
		return ids;
	}

	/** Lets the main looper's clock run on (delayed tasks), for waitFor conditions. */
	private static boolean later(long millis) {
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
		// Returns true so that it can open an && chain without changing the condition.
		return true;
	}

	@Test
	public void typingShowsSuggestionsAndEnterSearches() {
		SearchSuggestActivity activity = Robolectric.buildActivity(SearchSuggestActivity.class).setup().get();
		// the hot words, most searched first
		assertTrue(waitFor(() -> !activity.tagItems.isEmpty()));
		// Each hot word is a map whose display text is under "ItemText".
		assertEquals("android", ((Map<?, ?>) activity.tagItems.get(0)).get("ItemText"));

		activity.searchInput.setText("c");
		assertTrue(waitFor(() -> later(100) && !activity.suggestions.isEmpty()));
		// camera was searched twice, coffee is subscribed once
		assertEquals(Arrays.asList("camera", "coffee", "Camera days", "Android picks"), activity.suggestions);

		// Enter searches the typed "c" itself rather than a suggestion, and the suggest screen
		// then finishes.
		activity.searchInput.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_ENTER));
		Intent next = shadowOf(activity).getNextStartedActivity();
		assertEquals(SearchResultActivity.class.getName(), next.getComponent().getClassName());
		assertEquals("c", next.getStringExtra("result_search_word"));
		// The default of -1 makes the check fail if search_source is missing.
		assertEquals(0, next.getIntExtra("search_source", -1));
		assertTrue(activity.isFinishing());
	}

	@Test
	public void searchShowsMatchingPostsAndFiltersNarrowThem() {
		SearchResultActivity activity = results("android");
		assertEquals(Arrays.asList("d6", "d7", "d4", "d1"), shown(activity, 4));

		activity.findViewById(R.id.topbar_drop_menu_btn).performClick();
		View popup = shadowOf(activity.getApplication()).getLatestPopupWindow().getContentView();
		popup.findViewById(R.id.searchtab_four).performClick();
		// The fourth tab narrows the four results to d4; the first tab brings all four back.
		assertEquals(Arrays.asList("d4"), shown(activity, 1));
		popup.findViewById(R.id.searchtab_one).performClick();
		assertEquals(Arrays.asList("d6", "d7", "d4", "d1"), shown(activity, 4));
		// the button labelled "by time"
		popup.findViewById(R.id.searchtab_relevance_sort).performClick();
		// shown() waits only on the count, which is already 4 before the re-sort, so this waits
		// for the new first item.
		assertTrue(waitFor(() -> "d7".equals(((Mblog) activity.resultView.getAdapter().getItem(0)).getDocId())));
		assertEquals(Arrays.asList("d7", "d6", "d4", "d1"), shown(activity, 4));
	}

	@Test
	public void subscribingTheWordAddsItToTheKeywords() {
		SearchResultActivity activity = results("football");
		assertFalse(KeywordManager.getInstance().hasKeyword("football"));

		activity.findViewById(R.id.topbar_send).performClick();
		// the model applies the list a second after the server took it
		assertTrue(waitFor(() -> later(100) && KeywordManager.getInstance().hasKeyword("football")));
		// The server stores the visitor's word as a quoted JSON string.
		assertTrue(server.json("visitors").contains("\"football\""));
		assertEquals(activity.getString(R.string.result_add_success), toast());
	}

	@Test
	public void scrollingToTheEndLoadsMore() {
		for (int i = 0; i < 12; i++) server.add("posts", "{\"author\": \"a2\", \"content\": \"tea number " + i + "\"}");
		SearchResultActivity activity = results("tea");
		// The first page holds 10 of the 12 "tea" posts.
		assertEquals(10, shown(activity, 10).size());
		ListView list = (ListView) activity.resultView.getListView().getRefreshableView();
		list.setSelection(list.getCount() - 1);
		// Runs posted work so the selection is applied before the scroll callback.
		shadowOf(Looper.getMainLooper()).idle();
		// The idle scroll state is reported by calling the listener directly; at the last row it
		// loads the next page, giving 10 + 2 = 12.
		activity.resultView.getListView().onScrollStateChanged(list, AbsListView.OnScrollListener.SCROLL_STATE_IDLE);
		assertEquals(12, shown(activity, 12).size());
	}

	@Test
	public void anEmptyQueryIsNotSent() {
		SearchSuggestActivity activity = Robolectric.buildActivity(SearchSuggestActivity.class).setup().get();
		activity.searchInput.setText("foot");
		assertTrue(waitFor(() -> later(100) && activity.suggestions.equals(Arrays.asList("football"))));

		activity.clearButton.performClick();
		// the lookup of the emptied input carries no token, so nothing is suggested
		assertTrue(waitFor(() -> later(100) && activity.suggestions.isEmpty()));
		// With the input emptied, the hot-word grid is shown again.
		assertEquals(View.VISIBLE, activity.tagGrid.getVisibility());
	}

	@Test
	public void theKeywordLimitLeadsToTheSubscriptionList() {
		StringBuilder words = new StringBuilder();
		for (int i = 0; i < KeywordManager.getMaxKeywords(); i++) words.append(i == 0 ? "" : ",").append("[\"\",\"word" + i + "\"]");
		PrefUtil.put("storage_name", "storage_key", "[\"-1\",[" + words + "],\"-1\",\"\"]");
		// The refresh makes KeywordManager hold the full list before the result screen opens.
		KeywordManager.getInstance().refresh();
		SearchResultActivity activity = results("football");

		activity.findViewById(R.id.topbar_send).performClick();
		// At the limit, subscribing shows a dialog whose positive button opens the subscription
		// list.
		ShadowDialog.getLatestDialog().findViewById(R.id.alert_positive_button).performClick();
		assertEquals(RssDataActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
	}
}
