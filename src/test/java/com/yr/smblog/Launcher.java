package com.yr.smblog;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Environment;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.yr.smblog.setting.SettingsTest;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowStatFs;

/**
 * Runs the app in Robolectric as its host would (the README's start command, not part of the test suite):
 * Robolectric creates SmblogApplication from the manifest, the launcher activity starts, the main looper runs,
 * each activity the app starts is started in turn, and every screen's visible texts are printed as they change.
 * Runs the main looper for -Dlauncher.seconds (default 20) of app time, against the stand-in server.
 */
public class Launcher extends StandInTest {

	@Test
	public void run() throws Exception {
		// a phone's storage: external storage mounted, free space there and in the data directory
		SettingsTest.mountSdCard();
		// 1 << 20 is 1,048,576 blocks for the total, free and available counts, so free-space
		// checks on the data directory pass.
		ShadowStatFs.registerStats(Environment.getDataDirectory(), 1 << 20, 1 << 20, 1 << 20);
		Application app = RuntimeEnvironment.getApplication();
		Intent intent = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
		ActivityController<? extends Activity> screen = null;
		String shown = "";
		// Each step idles the looper for 100 ms of app time, so there are ten steps per second;
		// the default of 20 s gives 200 steps.
		for (long step = 10 * Long.getLong("launcher.seconds", 20); step > 0; step--) {
			if (intent != null) {
				// The previous screen is torn down only if it finished; otherwise it stays created
				// behind the new one.
				if (screen != null && screen.get().isFinishing()) {
					screen.pause().stop().destroy();
				}
				System.out.println("== started " + intent.getComponent().getClassName());
				screen = Robolectric.buildActivity(Class.forName(intent.getComponent().getClassName())
						.asSubclass(Activity.class), intent).setup();
				// Cleared so the new screen's texts print even if they match the last screen's.
				shown = "";
			}
			shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
			// Real time for the request threads to answer, since idling the looper does not
			// advance them.
			Thread.sleep(50);
			List<String> texts = new ArrayList<String>();
			collectTexts(screen.get().getWindow().getDecorView(), texts);
			if (!texts.toString().equals(shown)) {
				shown = texts.toString();
				System.out.println("-- " + screen.get().getClass().getSimpleName() + " shows:");
				for (String text : texts) {
					System.out.println("   | " + text);
				}
			}
			// Null when the app started nothing, which keeps the current screen.
			intent = shadowOf(app).getNextStartedActivity();
		}
	}

	/**
	 * Walks depth-first through visible views only, flattening newlines so each text prints on one
	 * line.
	 */
	private static void collectTexts(View view, List<String> texts) {
		if (!view.isShown()) {
			return;
		}
		if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
			texts.add(((TextView) view).getText().toString().replace('\n', ' '));
		}
		if (view instanceof ViewGroup) {
			for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
				collectTexts(((ViewGroup) view).getChildAt(i), texts);
			}
		}
	}
}
