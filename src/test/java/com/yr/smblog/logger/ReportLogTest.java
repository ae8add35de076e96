package com.yr.smblog.logger;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlarmManager;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.os.Environment;
import android.os.SystemClock;

import com.yr.log.Logger;
import com.yr.log.flush.FlushEvent;
import com.yr.log.flush.FlushType;
import com.yr.smblog.StandInTest;
import com.yr.storage.ReportPaths;

import java.io.File;
import java.nio.file.Files;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlarmManager.ScheduledAlarm;
import org.robolectric.shadows.ShadowEnvironment;

/** The log upload (ReportLogService) of the crash files the crash handler writes, against the stand-in. */
public class ReportLogTest extends StandInTest {

	@Test
	public void aCrashFileIsUploadedThenRemoved() throws Exception {
		ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
		// An uncaught exception on a plain thread reaches the app's default handler. After join,
		// the handler must have written exactly one file whose name starts with crash_.
		Thread crashing = new Thread(() -> {
			throw new IllegalStateException("boom in the background");
		});
		crashing.start();
		crashing.join();
		File dir = new File(Environment.getExternalStorageDirectory() + ReportPaths.getCrashReportDir());
		File[] crashes = dir.listFiles();
		assertEquals(1, crashes.length);
		assertTrue(crashes[0].getName().startsWith("crash_"));

		Application app = RuntimeEnvironment.getApplication();
		// The handler also asks to start ReportLogService with msg_type 1. Robolectric only
		// records that start, so the service is run by hand below.
		Intent start = shadowOf(app).getNextStartedService();
		assertEquals(ReportLogService.class.getName(), start.getComponent().getClassName());
		assertEquals(1, start.getIntExtra("msg_type", -1));
		Robolectric.buildService(ReportLogService.class, start).create().startCommand(0, 1);
		// The file is deleted only once the server has answered, so the test polls for its
		// removal.
		assertTrue(waitFor(() -> !crashes[0].exists()));
		String logs = server.json("logs");
		// The stored record has kind "upload", logtype "1" and the exception's text from the stack
		// trace.
		assertTrue(logs.contains("\"kind\":\"upload\",\"logtype\":\"1\"") && logs.contains("IllegalStateException: boom in the background"));

		// the next report in 30 min goes through ReportLogReceiver, which starts the service again
		ScheduledAlarm next = shadowOf((AlarmManager) app.getSystemService(Context.ALARM_SERVICE)).getNextScheduledAlarm();
		assertEquals(SystemClock.elapsedRealtime() + 30 * 60 * 1000, next.triggerAtTime);
		// Reading the saved intent out of the alarm's PendingIntent and calling onReceive by hand
		// plays the alarm firing. The receiver must again start the service with msg_type 1.
		Intent broadcast = shadowOf(next.operation).getSavedIntent();
		assertEquals(ReportLogReceiver.class.getName(), broadcast.getComponent().getClassName());
		new ReportLogReceiver().onReceive(app, broadcast);
		assertEquals(1, shadowOf(app).getNextStartedService().getIntExtra("msg_type", -1));
	}

	@Test
	public void behaviourLogsAreTrimmedToTheLimitThenUploaded() throws Exception {
		ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
		File behaviour = new File(Environment.getExternalStorageDirectory() + ReportPaths.getBehaviourReportDir());
		behaviour.mkdirs();
		File old = new File(behaviour, "event_old.log");
		// A file of 3001 KB, backdated an hour so that it is the oldest. The trim must delete it
		// rather than upload it.
		Files.write(old.toPath(), new byte[3001 * 1024]);
		old.setLastModified(System.currentTimeMillis() - 3600 * 1000);
		// Logs one event and flushes it, so the log directory has a file for the service to move.
		Logger.logEvent(EventType.RECIEVER_NOTIFICATION_SUC.getValue(), "NBA");
		Logger.flush(new FlushEvent(FlushType.FlushType_Normal, ""));
		File log = new File(Environment.getExternalStorageDirectory() + ReportPaths.getLogDir());
		assertTrue(log.list().length > 0);

		Robolectric.buildService(ReportLogService.class, new Intent().putExtra("msg_type", 1)).create().startCommand(0, 1);
		// Moving files out of the log directory and trimming happen before startCommand returns.
		// Only the behaviour directory empties later, after the upload answers.
		assertEquals(0, log.list().length);
		assertFalse(old.exists());
		assertTrue(waitFor(() -> behaviour.list().length == 0));
		// The behaviour upload is stored with logtype "2", and its t field contains the event's
		// "noti.suc" code.
		assertTrue(server.json("logs").matches(".*\"logtype\":\"2\",\"t\":\"[^\"]*noti\\.suc.*"));
	}

	@Test
	public void aRealtimeEventReachesTheServer() {
		// A realtime event is posted at once, with no file in between. It is stored with msgtype
		// "naweb.in" and the URL as t.
		EventType.report(EventType.GO_TO_NATIVE_PAGE, "http://example.com/page");
		assertTrue(waitFor(() -> server.json("logs").contains("\"msgtype\":\"naweb.in\",\"t\":\"http://example.com/page\"")));
	}
}
