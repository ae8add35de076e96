package com.yr.smblog.welcome;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.SystemClock;

import com.yr.smblog.SmblogApplication;
import com.yr.smblog.logger.ReportLogService;
import com.yr.smblog.rssdata.MblogAnimationActivity;

import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class WelcomeActivityTest {

	/** The start job: the Application comes up, WelcomeActivity opens the home screen one second later, not before. */
	@Test
	public void startsTheHomeScreenAfterOneSecond() {
		Application app = RuntimeEnvironment.getApplication();
		assertSame(app, SmblogApplication.getInstance());
		// Starting the application also starts ReportLogService.
		Intent service = shadowOf(app).getNextStartedService();
		assertEquals(ReportLogService.class.getName(), service.getComponent().getClassName());

		// the hand-over is posted in onResume; drawing the window (setup's visible()) moves the clock on
		long resumed = SystemClock.uptimeMillis();
		WelcomeActivity welcome = Robolectric.buildActivity(WelcomeActivity.class).setup().get();
		// Idle up to 999 ms after resume, minus the time drawing already used. If drawing advanced
		// the clock by 16 ms, this idles 983 ms.
		shadowOf(getMainLooper()).idleFor(Duration.ofMillis(resumed + 999 - SystemClock.uptimeMillis()));
		assertNull(shadowOf(welcome).getNextStartedActivity());
		// One more millisecond reaches exactly 1000 ms.
		shadowOf(getMainLooper()).idleFor(Duration.ofMillis(1));
		assertEquals(MblogAnimationActivity.class.getName(),
				shadowOf(welcome).getNextStartedActivity().getComponent().getClassName());
		assertTrue(welcome.isFinishing());
	}
}
