package com.yr.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;

import com.yr.smblog.cache.Topic;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class StringUtilsTest {

	@Test
	public void emptyAndNullRules() {
		assertTrue(StringUtils.isEmpty(null));
		assertTrue(StringUtils.isEmpty(""));
		// No trimming is done: whitespace alone counts as not empty.
		assertFalse(StringUtils.isEmpty(" "));
		assertTrue(StringUtils.isNotEmpty("a"));
		assertTrue(StringUtils.isEmptyArray(new String[0]));
		assertTrue(StringUtils.isEqual(null, null));
		assertFalse(StringUtils.isEqual("a", null));
		// contact ids: the server's "null" counts as no id
		assertEquals("", StringUtils.normalize(" null "));
		// normalize trims surrounding whitespace from real ids as well.
		assertEquals("12", StringUtils.normalize(" 12 "));
	}

	@Test
	public void requestValues() {
		// a new keyword goes up with a JSON null id
		assertEquals("[null,\"kw\"]", new Topic(null, " kw ").toJsonArray().toString());
		assertEquals("a,b,c", StringUtils.join(new String[] {"a", "b", "c"}, ","));
		// Form encoding: the space becomes "+", and non-ASCII characters go as percent-encoded
		// UTF-8 bytes.
		assertEquals("%7B%22a%22%3A%22%E4%B8%AD+1%22%7D", StringUtils.encode("{\"a\":\"中 1\"}"));
	}

	@Test
	public void cacheFileNameIsStableAndSafe() {
		String name = StringUtils.toFileName("http://127.0.0.1:18080/img/a.jpg?x=1");
		assertEquals(name, StringUtils.toFileName("http://127.0.0.1:18080/img/a.jpg?x=1"));
		// 32 lowercase hex digits, so no separator or query character from the URL reaches the
		// file name.
		assertTrue(name.matches("[0-9a-f]{32}"));
		assertNotEquals(name, StringUtils.toFileName("http://127.0.0.1:18080/img/b.jpg?x=1"));
	}

	@Test
	public void postTimes() {
		// formatTime takes seconds since the epoch, held in an int.
		int now = (int) (System.currentTimeMillis() / 1000);
		assertEquals("刚刚", StringUtils.formatTime(now - 5));
		assertEquals("5分钟前", StringUtils.formatTime(now - 5 * 60));
		// The extra 10 s keep the value off the exact three-hour boundary.
		assertEquals("3小时前", StringUtils.formatTime(now - 3 * 3600 - 10));
		// Old posts show an absolute date and time instead of a relative one.
		assertTrue(StringUtils.formatTime(now - 400 * 24 * 3600).matches("\\d{4}-\\d\\d-\\d\\d \\d\\d:\\d\\d"));
	}
}
