package com.yr.smblog.api;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;

import com.yr.net.CookieParser;
import com.yr.smblog.StandInTest;
import com.yr.smblog.cache.Draft;
import com.yr.smblog.cache.Topic;
import com.yr.smblog.cache.TopicGroup;
import com.yr.smblog.model.Mblog;
import com.yr.smblog.request.FollowUserRequest;
import com.yr.smblog.request.RecommendRequest;
import com.yr.smblog.request.SearchRequest;
import com.yr.smblog.request.TextBodyRequest;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Test;

/** The app's requests against the stand-in server (stubs/server/seed.json), through the real network layer. */
public class StandInRequestsTest extends StandInTest {

	/**
	 * Lists the docIds of a page in their order, so that whole pages compare as one list; an item
	 * that is not an Mblog throws ClassCastException.
	 */
	private static List<String> docIds(Draft draft) {
		List<String> ids = new ArrayList<String>();
		for (Object m : draft.getItems()) ids.add(((Mblog) m).getDocId());
		return ids;
	}

	@Test
	public void keywordFeedPagesMatchingPostsNewestFirst() {
		Answer answer = new Answer();
		VisitorRssMblogRequest request = new VisitorRssMblogRequest();
		request.setListener(answer);
		// The first page has a null cursor and a size of 2, and comes back as d7, d6 with the
		// title "d6". That title is the cursor for the next page.
		request.send(new RecommendRequest(null, "android", false, null, 2));
		Draft page = (Draft) answer.await().result;
		assertEquals(Arrays.asList("d7", "d6"), docIds(page));
		assertEquals("d6", page.getTitle());

		answer = new Answer();
		request.setListener(answer);
		// Passing the previous title back continues after d6 and gives d4, d1; an empty title then
		// marks that no page follows.
		request.send(new RecommendRequest(null, "android", false, page.getTitle(), 2));
		page = (Draft) answer.await().result;
		assertEquals(Arrays.asList("d4", "d1"), docIds(page));
		assertEquals("", page.getTitle());
	}

	@Test
	public void searchRanksByRelevanceThenTime() {
		Answer answer = new Answer();
		SearchMblogRequest request = new SearchMblogRequest();
		request.setListener(answer);
		request.send(new SearchRequest("android"));
		Draft result = (Draft) answer.await().result;
		// Relevance comes before time, so d6 ranks above the newer d7. getPage here equals the
		// number of hits, 4.
		assertEquals(Arrays.asList("d6", "d7", "d4", "d1"), docIds(result));
		assertEquals(4, result.getPage());
		// The top hit is a repost: its original post is d1, and its author's name comes from the
		// seed.
		Mblog repost = (Mblog) result.getItems().get(0);
		assertEquals("d1", repost.getOriginalMblog().getDocId());
		assertEquals("Coffee Lab", repost.getAuthor().getUserName());
	}

	@Test
	public void loginKeepsTheSessionCookies() {
		login();
		assertEquals("1001", CookieParser.toMap(CookieParser.getCurrentCookie()).get("yrud"));
	}

	@Test
	public void savedSubscriptionsComeBackWithIds() {
		login();
		Answer answer = new Answer();
		// The body is a JSON list of [id, keyword] pairs. A null id makes the server give the
		// topic a name, so the second topic must come back with a non-empty one.
		new SetRssListRequest(answer).send(new TextBodyRequest("[[\"s1\",\"android\"],[null,\"football\"]]"));
		List<?> topics = ((TopicGroup) answer.await().result).getTopics();
		assertEquals(2, topics.size());
		assertEquals("s1", ((Topic) topics.get(0)).getName());
		assertEquals("football", ((Topic) topics.get(1)).getDescription());
		assertNotEquals("", ((Topic) topics.get(1)).getName());
	}

	@Test
	public void thirdPartyCallWithoutSessionFailsWithTheServerCode() {
		Answer answer = new Answer();
		// No login comes first here, so the call fails and the listener receives the server's own
		// code 3.
		new WeiboFollowRequest(answer).send(new FollowUserRequest("a3", 1, true));
		assertEquals(3, answer.await().error);
	}
}
