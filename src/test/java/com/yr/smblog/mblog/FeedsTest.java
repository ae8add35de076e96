/*
 * Drives the three post feeds through real activities and checks what their lists hold after
 * loading, paging, refreshing and taps. addPosts seeds the server once for the whole class with
 * twelve posts and a home topic that lists them. Every test reads rows through docIds, which walks
 * the list's adapter in display order. Gestures go through drag, which idles the main looper after
 * each move so that scroll callbacks and posted loads run before the next check. scrollToEnd and
 * pullDown repeat drag until the list reaches its end or its top.
 */
package com.yr.smblog.mblog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import com.yr.activity.BaseActivity;
import com.yr.pulltorefresh.library.PullToRefreshListView;
import com.yr.pulltorefresh.library.PullToRefreshListViewTest;
import com.yr.smblog.R;
import com.yr.smblog.StandInTest;
import com.yr.smblog.adapter.RssListAdapter;
import com.yr.smblog.api.TopicMblogsRequest;
import com.yr.smblog.cache2.CachedRequester;
import com.yr.smblog.cache.SearchResult;
import com.yr.smblog.cache.Topic;
import com.yr.smblog.cache.TopicGroup;
import com.yr.smblog.feed.HotTopicsManager;
import com.yr.smblog.feed.KeywordManager;
import com.yr.smblog.forward.ForwardWeiboSelectionActivity;
import com.yr.smblog.image.ImageActivity;
import com.yr.smblog.model.Mblog;
import com.yr.smblog.model.RecommendItem;
import com.yr.smblog.nativeweb.OuterLinkActivity;
import com.yr.smblog.model.RecommendType;
import com.yr.smblog.rssdata.AnimationItemMblogListView;
import com.yr.smblog.rssdata.AnimationItemView;
import com.yr.smblog.rssdata.AnimationItemViewFactory;
import com.yr.smblog.request.TopicMessagesRequest;
import com.yr.smblog.search.SearchResultActivity;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.BeforeClass;
import org.junit.Test;
import org.robolectric.Robolectric;

/** The feeds: one keyword's posts, the merged timeline of the subscriptions, a topic's posts. */
public class FeedsTest extends StandInTest {

	/** Twelve "tea" posts, tea1 the oldest, and a home topic t9 listing them oldest first. */
	@BeforeClass
	public static void addPosts() {
		// Builds two JSON arrays side by side, the post objects and the bare docId list, in the
		// same order. The i > 1 check keeps a comma off the first element. Times are 1700001000 +
		// i, so tea1 is 1700001001 and tea12 is 1700001012, which makes tea12 the newest.
		StringBuilder posts = new StringBuilder("["), ids = new StringBuilder("[");
		for (int i = 1; i <= 12; i++) {
			posts.append(i > 1 ? "," : "").append("{\"docId\":\"tea" + i + "\",\"author\":\"a3\",\"time\":" + (1700001000 + i)
					+ ",\"content\":\"green tea note " + i + "\"}");
			ids.append(i > 1 ? "," : "").append("\"tea" + i + "\"");
		}
		server.add("posts", posts + "]");
		// Splices t9 in as the first home item by replacing the opening of the items array with
		// itself plus t9 and a comma. The original items follow, so the array stays valid JSON.
		// t9's docIds run from tea1 to tea12, oldest first.
		server.add("recommend", server.json("recommend").replace("\"items\":[",
				"\"items\":[{\"type\":2,\"id\":\"t9\",\"name\":\"Tea time\",\"info\":\"\",\"status\":\"\",\"docIds\":" + ids + "]},"));
	}

	/**
	 * Reads the rows the adapter holds rather than the rows on screen, so rows scrolled out of
	 * view still count. Each item must be an Mblog or the cast fails.
	 */
	private static List<String> docIds(AnimationItemMblogListView view) {
		List<String> ids = new ArrayList<String>();
		for (int i = 0; i < view.getAdapter().getCount(); i++) ids.add(((Mblog) view.getAdapter().getItem(i)).getDocId());
		return ids;
	}

	/**
	 * Keeps the order of the arguments, so tea(12, 11) gives tea12 then tea11. Each expected list
	 * is written newest first or oldest first to match its screen.
	 */
	private static List<String> tea(int... n) {
		List<String> ids = new ArrayList<String>();
		for (int i : n) ids.add("tea" + i);
		return ids;
	}

	/**
	 * Relies on the feed activity setting the list view as the only content root, taking child 0
	 * of android.R.id.content.
	 */
	private static AnimationItemMblogListView listOf(Activity activity) {
		return (AnimationItemMblogListView) ((ViewGroup) activity.findViewById(android.R.id.content)).getChildAt(0);
	}

	/**
	 * Returns right after setup without waiting for data. The empty-feed test needs this, since a
	 * feed with no posts would never satisfy openRss's wait.
	 */
	public static AnimationItemMblogListView startRss(Topic topic, boolean merged) {
		Bundle extras = new Bundle();
		extras.putSerializable("RSSDATA", topic);
		extras.putBoolean("ISMERGEREDRSS", merged);
		return listOf(Robolectric.buildActivity(MblogListForRssActivity.class, new Intent().putExtras(extras)).setup().get());
	}

	/**
	 * Blocks until at least one row has arrived. The wait's result is asserted, so a feed that
	 * never loads fails here instead of at a later index lookup.
	 */
	private static AnimationItemMblogListView openRss(Topic topic, boolean merged) {
		AnimationItemMblogListView view = startRss(topic, merged);
		assertTrue(waitFor(() -> view.getAdapter().getCount() > 0));
		return view;
	}

	/** A slow drag of the finger on the list (no fling). */
	private static void drag(PullToRefreshListView list, float fromY, float toY) {
		PullToRefreshListViewTest.drag(list, fromY, toY);
		// Idling the main looper runs the scroll and load callbacks the drag posted, so the
		// position read next is current.
		shadowOf(android.os.Looper.getMainLooper()).idle();
	}

	/** Scrolls the list up until its last row is in view. */
	private static void scrollToEnd(AnimationItemMblogListView view) {
		ListView rows = view.getListView().getRefreshableView();
		// Each pass drags from near the bottom to near the top, moving the content up by about one
		// screen. The 40-pass cap ends the loop on a list that never reaches its end. getCount
		// includes the ListView's header and footer views, so the end means the very last view,
		// not the last post.
		for (int i = 0; i < 40 && rows.getLastVisiblePosition() < rows.getCount() - 1; i++) {
			drag(view.getListView(), rows.getHeight() - 10, 10);
		}
	}

	/** Scrolls back to the first row, then pulls the list down. */
	private static void pullDown(AnimationItemMblogListView view) {
		ListView rows = view.getListView().getRefreshableView();
		// Drags downward until row 0 is first and its top edge is not above the list, so the final
		// drag starts from the true top. The same 40-pass cap bounds the loop.
		for (int i = 0; i < 40 && (rows.getFirstVisiblePosition() > 0 || rows.getChildAt(0).getTop() < 0); i++) {
			drag(view.getListView(), 10, rows.getHeight() - 10);
		}
		// This extra drag, from the top of a fully scrolled-back list, is the pull that starts the
		// refresh.
		drag(view.getListView(), 10, rows.getHeight() - 10);
	}

	@Test
	public void keywordFeedShowsMatchingPostsNewestFirstThenTheNextPageAndRefreshes() {
		// the first page ends with tea3; tea3b has the same second
		server.add("posts", "{\"docId\":\"tea3b\",\"author\":\"a3\",\"time\":1700001003,\"content\":\"green tea note 3b\"}");
		AnimationItemMblogListView view = openRss(new Topic(null, "tea"), false);
		// The first page holds ten posts in descending time, so tea2 and tea1 are left for the
		// next page along with tea3b.
		assertEquals(tea(12, 11, 10, 9, 8, 7, 6, 5, 4, 3), docIds(view));

		scrollToEnd(view);
		// Thirteen rows means the next page added exactly tea3b, tea2 and tea1. tea3b shares
		// tea3's time, and it is neither dropped nor repeated at the page edge.
		assertTrue(waitFor(() -> view.getAdapter().getCount() == 13));
		assertEquals(Arrays.asList("tea3b", "tea2", "tea1"), docIds(view).subList(10, 13));

		// tea13's time, 1700002000, is later than every other post's, so the refresh must put it
		// at index 0.
		server.add("posts", "{\"docId\":\"tea13\",\"author\":\"a2\",\"time\":1700002000,\"content\":\"tea again\"}");
		pullDown(view);
		assertTrue(waitFor(() -> "tea13".equals(docIds(view).get(0))));
	}

	@Test
	public void aShortFeedPulledUpAtItsEndStillRefreshesOnAPullDown() {
		// "goal" is a short feed, so the upward drag below is a pull-up at the list's end rather
		// than a scroll.
		AnimationItemMblogListView view = openRss(new Topic(null, "goal"), false);
		ListView rows = view.getListView().getRefreshableView();
		drag(view.getListView(), rows.getHeight() - 10, 10);
		// goal2 has no time field; the check only needs it to come first after the refresh.
		server.add("posts", "{\"docId\":\"goal2\",\"author\":\"a4\",\"content\":\"another goal\"}");
		pullDown(view);
		assertTrue(waitFor(() -> "goal2".equals(docIds(view).get(0))));
	}

	/** Logs in and opens the merged timeline the way the subscriptions' header row does: spid = the group's title. */
	private static AnimationItemMblogListView openMerged() {
		login();
		// The one-element array lets the lambda set the flag, since a captured local must be
		// effectively final. The keyword data is also checked for null, because the callback alone
		// is not what the test relies on.
		boolean[] loaded = {false};
		KeywordManager.getInstance().applyData(() -> loaded[0] = true, true);
		assertTrue(waitFor(() -> loaded[0] && KeywordManager.getInstance().getKeywordData() != null));
		TopicGroup group = KeywordManager.getInstance().getKeywordData();
		// Passing true for ISMERGEREDRSS opens the merged timeline rather than a single keyword's
		// feed.
		return openRss(new Topic(group.getTitle(), "timeline"), true);
	}

	@Test
	public void mergedTimelineHoldsThePostsOfEverySubscribedKeyword() {
		AnimationItemMblogListView view = openMerged();
		// The six posts from all subscribed keywords come in one descending docId order. Each row
		// keeps the keyword it came from in getQuery.
		assertEquals(Arrays.asList("d8", "d7", "d6", "d4", "d2", "d1"), docIds(view));
		assertEquals("coffee", ((Mblog) view.getAdapter().getItem(0)).getQuery());
		assertEquals("android", ((Mblog) view.getAdapter().getItem(1)).getQuery());
	}

	@Test
	public void aPostsKeywordOpensThatKeywordsFeed() {
		AnimationItemMblogListView view = openMerged();
		View row = view.getListView().getRefreshableView().getChildAt(0);
		TextView label = (TextView) row.findViewById(R.id.account_topic);
		assertEquals("coffee", label.getText().toString());
		label.performClick();

		// getNextStartedActivity takes the intent that the click queued on the shadow activity.
		// The start is recorded synchronously, so no wait is needed.
		Intent next = shadowOf((Activity) view.getContext()).getNextStartedActivity();
		assertEquals(MblogListForRssActivity.class.getName(), next.getComponent().getClassName());
		Topic topic = (Topic) next.getSerializableExtra("RSSDATA");
		assertEquals("s2", topic.getName());
		assertEquals("coffee", topic.getDescription());
		// The default of true makes this check meaningful: it passes only if the intent sets the
		// flag to false explicitly.
		assertEquals(false, next.getBooleanExtra("ISMERGEREDRSS", true));
	}

	/** A home item as the home screen's request gets it. */
	private static RecommendItem recommended(String id) {
		Answer home = new Answer();
		HotTopicsManager.getInstance().requestTopics(home, null);
		for (Object item : ((SearchResult) home.await().result).getResults()) {
			if (((RecommendItem) item).getId().equals(id)) return (RecommendItem) item;
		}
		// Reaching this line means the tree has no item with that id; the id becomes the failure
		// message.
		throw new AssertionError(id);
	}

	private static AnimationItemMblogListView openTopic(RecommendItem topic) {
		return listOf(Robolectric.buildActivity(MblogListForTopicActivity.class,
				new Intent().putExtra(MblogListForTopicActivity.recommendListKey, topic)).setup().get());
	}

	@Test
	public void topicScreenShowsItsPostsInTheTopicsOrderThenLoadsMoreAlsoWhenOpenedAgainFromTheCache() {
		// t9 is the topic spliced in by addPosts, listing tea1 to tea12 oldest first.
		RecommendItem topic = recommended("t9");

		AnimationItemMblogListView view = openTopic(topic);
		assertTrue(waitFor(() -> view.getAdapter().getCount() > 0));
		// Unlike a keyword feed, the topic screen keeps the topic's own docId order. Its first
		// page is tea1 to tea10, ten rows.
		assertEquals(tea(1, 2, 3, 4, 5, 6, 7, 8, 9, 10), docIds(view));
		scrollToEnd(view);
		assertTrue(waitFor(() -> view.getAdapter().getCount() == 12));
		assertEquals(tea(11, 12), docIds(view).subList(10, 12));

		// The same item is opened a second time. Its first page matches, and scrolling must still
		// fetch tea11 and tea12, so a first page served again does not end paging.
		AnimationItemMblogListView again = openTopic(topic);
		assertEquals(tea(1, 2, 3, 4, 5, 6, 7, 8, 9, 10), docIds(again));
		scrollToEnd(again);
		assertTrue(waitFor(() -> again.getAdapter().getCount() == 12));
	}

	@Test
	public void aTopicListCardsRowsOpenTheirTopicOrSearch() {
		// The topic activity serves only as the host context for the card built below.
		Activity host = (Activity) openTopic(recommended("t9")).getContext();
		AnimationItemView card = AnimationItemViewFactory.obtainItemView(host, RecommendType.RecommendTopicList);
		// t3 is a topic-list item of the home tree; resetScroll fills the card's rows from it.
		card.resetScroll(recommended("t3"), false);

		ListView rows = ((PullToRefreshListView) card.findViewById(R.id.topic_pull_refresh_list)).getRefreshableView();
		List<String> opened = new ArrayList<String>();
		for (int i = 0; i < rows.getCount(); i++) {
			// Clicks every position, header rows included. A position that starts nothing is
			// skipped by the null check, so only rows that open something are recorded.
			rows.performItemClick(null, i, 0);
			Intent next = shadowOf(host).getNextStartedActivity();
			if (next == null) continue;
			RecommendItem topic = (RecommendItem) next.getSerializableExtra(MblogListForTopicActivity.recommendListKey);
			// A topic row sends a RecommendItem and a search row sends only a word, so the list
			// mixes the two. Here "coffee" comes from a search row and t32 from a topic row.
			opened.add(topic != null ? topic.getId() : next.getStringExtra("result_search_word"));
		}
		assertEquals(Arrays.asList("coffee", "t32"), opened);
	}

	/**
	 * Returns the intent the click queued, or null if the click started nothing. Each call
	 * consumes one intent, so calls in a row each see their own click's result.
	 */
	private static Intent clickIn(View row, int id) {
		row.findViewById(id).performClick();
		return shadowOf((Activity) row.getContext()).getNextStartedActivity();
	}

	@Test
	public void aRowOpensItsPostImageShareCommentAndSourceAndTheHeaderSearchesTheKeyword() {
		AnimationItemMblogListView view = openRss(new Topic(null, "cold brew"), false);
		// Child 0 is the first row on screen, here the post d2.
		View row = view.getListView().getRefreshableView().getChildAt(0);

		Intent post = clickIn(row, R.id.richtextis_text);
		assertEquals(MblogActivity.class.getName(), post.getComponent().getClassName());
		assertEquals("d2", ((Mblog) post.getSerializableExtra("com.yr.smblog.main.mblogactivity.mblogData")).getDocId());
		assertEquals("cold brew", post.getStringExtra("com.yr.smblog.main.keyword"));

		Intent image = clickIn(row, R.id.inner_img);
		assertEquals(ImageActivity.class.getName(), image.getComponent().getClassName());
		assertTrue(image.getStringArrayListExtra("smblog.extra.url").get(0).endsWith("/img/d2_1_b.png"));

		assertEquals(ForwardWeiboSelectionActivity.class.getName(), clickIn(row, R.id.oper_comment).getComponent().getClassName());
		// The forward screen gets the post's id p2, which differs from its docId d2.
		assertEquals("p2", clickIn(row, R.id.oper_forward).getStringExtra("com.yr.smblog.mblog.id"));
		assertEquals(OuterLinkActivity.class.getName(), clickIn(row, R.id.forward_count_area).getComponent().getClassName());

		// The search button sits in the feed's header, outside the row, so it is found through the
		// list view itself. The search source sent for it is 6.
		Intent search = clickIn(view, R.id.child_tab_search);
		assertEquals(SearchResultActivity.class.getName(), search.getComponent().getClassName());
		assertEquals("cold brew", search.getStringExtra("result_search_word"));
		assertEquals(6, search.getIntExtra("search_source", 0));
	}

	@Test
	public void aFeedWithoutPostsShowsTheEmptyPageAndATapRetries() {
		// Uses startRss because openRss would wait for a row that never comes.
		AnimationItemMblogListView view = startRss(new Topic(null, "matcha"), false);
		TextView tip = (TextView) view.findViewById(R.id.error_tip_text);
		assertTrue(waitFor(() -> tip.isShown() && tip.getText().toString().equals(view.getContext().getString(R.string.empty_data_tip))));

		// m1 is added before the tap so the retry finds exactly one post. The tap goes to the
		// parent of the loading indicator, the area that holds the retry.
		server.add("posts", "{\"docId\":\"m1\",\"author\":\"a3\",\"time\":1700003000,\"content\":\"matcha latte\"}");
		((View) view.findViewById(R.id.error_loading).getParent()).performClick();
		assertTrue(waitFor(() -> view.getAdapter().getCount() == 1));
		assertTrue(view.getListView().isShown());
	}

	@Test
	public void aFailedCachedRequestLeavesTheNextAnswerToTheRequestsOwnListener() {
		// own is the request object's own listener; failed is passed for one cached call only.
		Answer own = new Answer(), failed = new Answer();
		TopicMblogsRequest source = new TopicMblogsRequest();
		source.setListener(own);
		TopicMessagesRequest topic = new TopicMessagesRequest();
		topic.setParams("t0", null);
		new CachedRequester(source).requestAsyncDefault(topic, failed);
		// Topic t0 makes the cached call fail with error code 4, delivered to the per-call
		// listener.
		assertEquals(4, failed.await().error);
		topic.setParams("t9", null);
		source.send(topic);
		assertTrue(own.await().result != null);
		// After the failed cached call, a direct send on the same request must reach only its own
		// listener. failed.result staying null shows the per-call listener was not left attached.
		assertEquals(null, failed.result);
	}

	/** The subscriptions list in edit mode (no extra rows) while logged out: its last row is the login row. */
	@Test
	public void theSubscriptionsLoginRowIsTheLastRowAlsoInEditMode() {
		// Edit mode without extra rows: checkable is on, extra rows are off, the login item is on
		// and login is disabled.
		BaseActivity host = Robolectric.buildActivity(BaseActivity.class).setup().get();
		RssListAdapter adapter = new RssListAdapter(host);
		TopicGroup group = new TopicGroup("s", "mine");
		group.setTopics(Arrays.asList(new Topic("s2", "coffee")));
		adapter.setData(group);
		adapter.setCheckable(true);
		adapter.setLoginEnabled(false);
		adapter.setShowExtraRows(false);
		adapter.setShowLoginItem(true);
		ListView list = new ListView(host);
		View row = adapter.getView(0, null, list);
		// Two rows: the one topic plus the login row.
		assertEquals(2, adapter.getCount());
		// Passes the first row in as the view to recycle and then reads that same view. The check
		// holds only if the adapter rebinds the given view for the login row.
		adapter.getView(1, row, list);
		assertEquals(host.getString(R.string.share_post_footer), ((TextView) row.findViewById(R.id.title_item)).getText().toString());
	}
}
