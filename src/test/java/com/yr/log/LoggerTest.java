/*
 * Checks that log lines and events wait in their sinks until a flush and then land in one file per
 * directory. It also checks that lines below the sink level are dropped, and that a second flush
 * with nothing new writes nothing.
 */
package com.yr.log;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.os.Environment;

import com.yr.log.flush.FlushEvent;
import com.yr.log.flush.FlushType;
import com.yr.logging.core.LogLevel;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.Collections;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowEnvironment;

@RunWith(RobolectricTestRunner.class)
public class LoggerTest {

	/**
	 * Fails unless the directory holds exactly one file, then returns that file as UTF-8 text.
	 */
	private static String readOnlyFile(String dir) throws Exception {
		File[] files = new File(Environment.getExternalStorageDirectory() + dir).listFiles();
		assertEquals(1, files.length);
		return new String(Files.readAllBytes(files[0].toPath()), StandardCharsets.UTF_8);
	}

	@Test
	public void linesAndEventsReachTheirFilesOnFlush() throws Exception {
		ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
		ChannelSink lines = new ChannelSink("/t/log/");
		lines.setLevel(LogLevel.info);
		Logger.post(lines);
		Logger.post(new MapEvent("/t/behaviour/", Collections.singletonMap("devi", "d1")));

		// debug is below the info level set on the sink, so this line must not reach the file.
		new Logger("Tag").debug("below level");
		// A class-based logger tags its lines with the class's simple name, as the assertion
		// "info/LoggerTest" shows.
		new Logger(LoggerTest.class).info("kept");
		Logger.error("Static", "failed");
		Logger.logEvent("image.save", "http://x/a.jpg");
		// list() returns null for a directory that does not exist, so nothing was written before
		// the flush.
		assertEquals(null, new File(Environment.getExternalStorageDirectory() + "/t/log/").list());

		Logger.post(new FlushEvent(FlushType.FlushType_Normal, ""));
		String log = readOnlyFile("/t/log/");
		assertTrue(log, log.contains("info/LoggerTest: kept") && log.contains("error/Static: failed"));
		assertTrue(log, !log.contains("below level"));
		String events = readOnlyFile("/t/behaviour/");
		assertTrue(events, events.startsWith("devi=d1\n") && events.contains("\timage.save\thttp://x/a.jpg\n"));

		// nothing new: nothing written, and the overlay's "nothing to save" code
		Logger.flush(null);
		assertEquals(1, new File(Environment.getExternalStorageDirectory() + "/t/log/").list().length);
		// A flush of the sink with nothing pending returns 0.
		assertEquals(0, lines.flush(null));
	}
}
