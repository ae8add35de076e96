/*
 * Runs the response parsers on raw JSON strings and checks the objects they return. ok wraps a
 * payload in the success envelope, and mblog builds one post object with an author and thirdInfo,
 * adding extra fields as a ready JSON fragment. The tests cover a feed page, the home topic tree
 * with unknown item types, and the error paths.
 */
package com.yr.smblog.parser;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import com.yr.f.http.ApiException;
import com.yr.smblog.cache.Draft;
import com.yr.smblog.cache.SearchResult;
import com.yr.smblog.model.Mblog;
import com.yr.smblog.model.RecommendMblogItem;
import com.yr.smblog.model.RecommendSearchQueryItem;
import com.yr.smblog.model.RecommendTopicListItem;

import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The app's parsers on bodies shaped as the backend sends them (api.md §1.3, §2.2, §2.4, §3). */
@RunWith(RobolectricTestRunner.class)
public class ParserTest {

	/**
	 * errorCode 0 with an empty device field is the envelope a successful call carries.
	 */
	private static String ok(String data) {
		return "{\"errorCode\":0,\"device\":\"\",\"data\":" + data + "}";
	}

	/**
	 * extra must be empty or begin with a comma, because it is spliced in just before the closing
	 * brace. thirdInfo's id is "s" plus the docId, so d1 gives sd1.
	 */
	private static String mblog(String docId, String extra) {
		return "{\"docId\":\"" + docId + "\",\"url\":\"http://127.0.0.1:18080/p/" + docId + "\",\"content\":\"hi <b>" + docId
				+ "</b>\",\"timestamp\":1300000000,\"author\":{\"id\":\"u1\",\"name\":\"Ann\",\"icon\":\"http://127.0.0.1:18080/i/u1.png\","
				+ "\"oauthtype\":1},\"thirdInfo\":{\"id\":\"s" + docId + "\",\"type\":1}" + extra + "}";
	}

	@Test
	public void feedPage() throws ApiException {
		// The repost nests d1 under orignalMblog and adds one image and its repost and comment
		// counts.
		String repost = mblog("d2", ",\"images\":[{\"big\":\"http://127.0.0.1:18080/b.jpg\",\"thumb\":\"http://127.0.0.1:18080/t.jpg\"}],"
				+ "\"socialStats\":{\"numRepost\":3,\"numComment\":4},\"orignalMblog\":" + mblog("d1", ""));
		Draft page = (Draft) new CursorListParser().parse(
				ok("{\"nextcursor\":\"c2\",\"totalNumber\":25,\"items\":[" + mblog("d1", "") + "," + repost + "]}"));

		assertEquals(0, page.getCode());
		// CursorListParser stores nextcursor in the Draft's title and totalNumber in its page.
		assertEquals("c2", page.getTitle());
		assertEquals(25, page.getPage());
		List items = page.getItems();
		assertEquals(2, items.size());
		Mblog first = (Mblog) items.get(0);
		assertEquals("Ann", first.getAuthor().getUserName());
		assertEquals(1, first.getThirdInfo().getType());
		assertEquals("sd1", first.getThirdInfo().getId());
		assertEquals(1300000000, first.getTimestamp());
		assertNull(first.getOriginalMblog());
		Mblog second = (Mblog) items.get(1);
		assertEquals("http://127.0.0.1:18080/t.jpg", second.getImages().get(0).getThumbUrl());
		assertEquals("d1", second.getOriginalMblog().getDocId());
		// Content keeps its HTML tags as sent.
		assertEquals("hi <b>d2</b>", second.getContent());
	}

	@Test
	public void aBodyWithoutTheDeviceFieldIsParsed() throws ApiException {
		Draft page = (Draft) new CursorListParser().parse(
				"{\"errorCode\":0,\"data\":{\"nextcursor\":\"\",\"totalNumber\":1,\"items\":[" + mblog("d1", "") + "]}}");
		assertEquals("d1", ((Mblog) page.getItems().get(0)).getDocId());
	}

	@Test
	public void topicTree() throws ApiException {
		String query = "{\"type\":1,\"id\":\"q1\",\"name\":\"Rain\",\"images\":[\"http://127.0.0.1:18080/r.png\"],\"status\":\"2\","
				+ "\"data\":{\"query\":\"rain\",\"num\":7,\"timesort\":1}}";
		String topic = "{\"type\":2,\"id\":\"t1\",\"name\":\"News\",\"data\":{\"num\":12}}";
		String list = "{\"type\":3,\"id\":\"l1\",\"name\":\"Lists\",\"update_time\":\"u9\",\"data\":{\"nextcursor\":\"n1\","
				+ "\"update_time\":\"u9\",\"topics\":[" + topic + ",{\"type\":9,\"data\":{}}]}}";
		SearchResult tree = (SearchResult) new TopicsUpdateParser().parse(
				ok("{\"update_time\":\"v5\",\"topics\":[" + query + "," + list + ",{\"type\":7,\"data\":{}}]}"));

		// v5, the tree's update_time, lands in the result's keyword.
		assertEquals("v5", tree.getKeyword());
		List items = tree.getResults();
		// Type 7 at the top level and type 9 among the list's topics are dropped, leaving two
		// items and one child.
		assertEquals(2, items.size());
		RecommendSearchQueryItem q = (RecommendSearchQueryItem) items.get(0);
		assertEquals("rain", q.getQuery());
		assertEquals(7, q.getNum());
		// A timesort of 1 reads as true, and image takes the first entry of images.
		assertTrue(q.getTimeSort());
		assertEquals("http://127.0.0.1:18080/r.png", q.getImage());
		RecommendTopicListItem l = (RecommendTopicListItem) items.get(1);
		assertEquals("n1", l.getTopicPage().getNextCursor());
		assertEquals(1, l.getTopicPage().getTopics().size());
		RecommendMblogItem child = (RecommendMblogItem) l.getTopicPage().getTopics().get(0);
		assertEquals("t1", child.getId());
		assertEquals(12, child.getNum());
	}

	@Test
	public void errorCodeAndMissingEnvelope() {
		try {
			new CursorListParser().parse("{\"errorCode\":104,\"device\":\"\",\"data\":{}}");
			fail();
		} catch (ApiException e) {
			// A nonzero errorCode throws, carrying that code.
			assertEquals(104, e.getErrorCode());
		}
		try {
			// no "data": the parser gives null, which the request layer turns into 1002
			assertNull(new CursorListParser().parse("{\"errorCode\":0,\"device\":\"\"}"));
			// a malformed payload gives 2002
			assertEquals(2002, new CursorListParser().parse(ok("{\"nextcursor\":\"x\"}")).getCode());
		} catch (ApiException e) {
			fail(e.toString());
		}
		// ErrorCodeParser reads the code from a body that has no data.
		assertEquals(5, new ErrorCodeParser().parse("{\"errorCode\":5}").getCode());
	}
}
