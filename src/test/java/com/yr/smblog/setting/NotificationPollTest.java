package com.yr.smblog.setting;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlarmManager;
import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.os.SystemClock;

import com.yr.smblog.StandInTest;
import com.yr.smblog.rssdata.MblogAnimationActivity;
import com.yr.util.DeviceInfo;
import com.yr.util.PrefUtil;

import java.util.TimeZone;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlarmManager.ScheduledAlarm;
import org.robolectric.shadows.ShadowLog;

/** The hourly poll for notifications (AlarmReceiver, which the application schedules) against the stand-in's queue of the device. */
public class NotificationPollTest extends StandInTest {

	private final Application app = RuntimeEnvironment.getApplication();
	private final NotificationManager manager = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
	private TimeZone zone;
	/**
	 * Static, so it keeps growing across the tests in this class; each poll lands on a later day
	 * than any before. For example, the first pollAt(12) gives day 19001 and a clock of (19001 ×
	 * 24 + 12) × 3 600 000 ms.
	 */
	private static long day = 19000;

	@Before
	public void utc() {
		zone = TimeZone.getDefault();
		TimeZone.setDefault(TimeZone.getTimeZone("UTC"));
	}

	@After
	public void restore() {
		TimeZone.setDefault(zone);
	}

	/** Sets the clock to the given hour (UTC) of the next day (the clock only goes forward) and polls as the alarm does. */
	private void pollAt(int hour) {
		SystemClock.setCurrentTimeMillis((++day * 24 + hour) * 3600 * 1000);
		new AlarmReceiver().onReceive(app, new Intent());
	}

	/** The number of poll answers the receiver has handled since the log was cleared. */
	private static long answers() {
		return ShadowLog.getLogsForTag("AlarmReceiver").stream().filter(l -> l.msg.startsWith("get notification api")).count();
	}

	private boolean polledAt(int hour) {
		ShadowLog.clear();
		pollAt(hour);
		// A poll that never answers makes waitFor give up, and the caller's assertTrue fails.
		return waitFor(() -> answers() == 1);
	}

	@Test
	public void aNewMessageIsShownOnceAndAcked() {
		// Picks the scheduled alarm whose PendingIntent targets AlarmReceiver; get() throws if
		// there is none.
		ScheduledAlarm hourly = shadowOf((AlarmManager) app.getSystemService(Context.ALARM_SERVICE)).getScheduledAlarms().stream()
				.filter(a -> shadowOf(a.operation).getSavedIntent().getComponent().getClassName().equals(AlarmReceiver.class.getName()))
				.findFirst().get();
		// One hour is 3 600 000 ms.
		assertEquals(3600 * 1000, hourly.interval);
		String device = new DeviceInfo(app).getDeviceId();
		// The device follows "NBA" as a visitor, and the matching post gives the poll something to
		// report.
		server.add("visitors", "{\"" + device + "\": [\"NBA\"]}");
		server.add("posts", "{\"author\": \"a2\", \"content\": \"NBA finals tonight\"}");
		assertTrue(polledAt(12));
		Notification shown = shadowOf(manager).getNotification(1);
		Intent tap = shadowOf(shown.contentIntent).getSavedIntent();
		assertEquals(MblogAnimationActivity.class.getName(), tap.getComponent().getClassName());
		assertTrue(tap.getBooleanExtra("notification_flag", false));
		assertEquals("NBA", tap.getStringExtra("result_search_word"));
		String nid = tap.getStringExtra("id");
		// [^}]* keeps the match inside one JSON object, so the acked flag must belong to this
		// nid's entry.
		assertTrue(waitFor(() -> server.json("notifications").matches(".*\"nid\":\"" + nid + "\"[^}]*\"acked\":true.*")));

		// acked: the next poll finds nothing; the same message sent again (an ack lost) is not shown twice
		manager.cancelAll();
		assertTrue(polledAt(13));
		server.add("notifications", "{\"nid\": \"" + nid + "\", \"device\": \"" + device + "\", \"keyword\": \"NBA\", \"title\": \"NBA\", \"createdTime\": \"1\"}");
		assertTrue(polledAt(14));
		// Zero notifications after cancelAll means neither the poll at 13 nor the one at 14 posted
		// anything.
		assertEquals(0, shadowOf(manager).size());
	}

	/** The keyword of the notification shown. */
	private String shownKeyword() {
		return shadowOf(shadowOf(manager).getNotification(1).contentIntent).getSavedIntent().getStringExtra("result_search_word");
	}

	@Test
	public void ofTwoNewMessagesTheNewerIsShownAndAckedWithTheOlderAndALaterOneIsShownAtTheNextPoll() {
		// queued is a JSON object left open after "nid":, and each use appends a nid and keyword
		// and closes it.
		String device = new DeviceInfo(app).getDeviceId(), queued = "{\"device\": \"" + device + "\", \"createdTime\": \"1\", \"nid\": ";
		server.add("notifications", "[" + queued + "\"o1\", \"keyword\": \"Old\"}, " + queued + "\"o2\", \"keyword\": \"New\"}]");
		assertTrue(polledAt(12));
		assertEquals("New", shownKeyword());
		// The older message o1 is acked too, although only the newer one was shown.
		assertTrue(waitFor(() -> server.json("notifications").matches(".*\"nid\":\"o1\"[^}]*\"acked\":true.*")));
		manager.cancelAll();
		server.add("notifications", queued + "\"o3\", \"keyword\": \"Later\"}");
		assertTrue(polledAt(13));
		assertEquals("Later", shownKeyword());
	}

	@Test
	public void noPollAtNightOrWhenSwitchedOff() {
		String device = new DeviceInfo(app).getDeviceId();
		server.add("notifications", "{\"nid\": \"q1\", \"device\": \"" + device + "\", \"keyword\": \"Quiet\", \"title\": \"Quiet\", \"createdTime\": \"1\"}");
		ShadowLog.clear();
		// 23:00 and 07:00 are night hours, so neither poll answers.
		pollAt(23);
		pollAt(7);
		PrefUtil.putBoolean("setting", "notifiable", false);
		// With notifiable switched off, the poll at noon does not answer either.
		pollAt(12);
		PrefUtil.putBoolean("setting", "notifiable", true);
		pollAt(8);
		assertTrue(waitFor(() -> shadowOf(manager).size() == 1));
		// Only the poll at 08:00 answered, and it posted the one notification.
		assertEquals(1, answers());
	}
}
