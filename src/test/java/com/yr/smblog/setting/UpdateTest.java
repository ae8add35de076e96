package com.yr.smblog.setting;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.yr.cache.CacheFileManager;
import com.yr.f.http.ApiError;
import com.yr.smblog.R;
import com.yr.smblog.StandInTest;
import com.yr.smblog.api.VisitorRssMblogRequest;
import com.yr.smblog.request.RecommendRequest;
import com.yr.view.dialog.AppDialog;
import com.yr.view.dialog.ManagedAlertDialog;

import java.io.File;
import java.nio.file.Files;
import java.nio.file.attribute.PosixFilePermission;

import org.junit.After;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

/** The version check, the update download and the forced-update gate, against the stand-in's version record. */
public class UpdateTest extends StandInTest {

	@After
	public void reset() {
		ManagedAlertDialog.dismissAll();
		// Reset the version record to code 1 with min 0, so later tests see no update and no
		// forced gate.
		server.add("version", "{\"code\": 1, \"min\": 0}");
	}

	private static String shownMessage() {
		Dialog dialog = ShadowDialog.getLatestDialog();
		assertTrue(dialog instanceof AppDialog && dialog.isShowing());
		return ((TextView) dialog.findViewById(R.id.alert_message)).getText().toString();
	}

	@Test
	public void versionCheckFindsTheNewerVersionAndTheUpdateDownloadsIt() throws Exception {
		server.add("version", "{\"code\": 2, \"description\": \"Version 2: a faster camera\"}");
		SettingsTest.mountSdCard();
		SettingActivity settings = SettingsTest.openSettings();
		// The arrow appears once the automatic check has found the newer version.
		assertTrue(waitFor(() -> settings.arrowIcon.getVisibility() == View.VISIBLE));
		settings.findViewById(R.id.go_to_check_version).performClick();
		assertTrue(waitFor(() -> ShadowDialog.getLatestDialog() instanceof AppDialog));
		assertEquals("Version 2: a faster camera", shownMessage());
		SettingsTest.confirm();

		Intent start;
		// Other services may have been started first. Each call consumes one, and it returns null
		// if UpdateVersionService never started.
		do {
			start = shadowOf(settings).getNextStartedService();
		} while (!start.getComponent().getClassName().equals(UpdateVersionService.class.getName()));
		assertTrue(start.getStringExtra("com.updateversionservice.url").endsWith("/apk/latest.apk"));
		// The service is run by hand with flags 0 and startId 1, since Robolectric does not start
		// it.
		Robolectric.buildService(UpdateVersionService.class, start).create().startCommand(0, 1);
		Application app = RuntimeEnvironment.getApplication();
		assertTrue(waitFor(() -> shadowOf(app).peekNextStartedActivity() != null));
		Intent installer = shadowOf(app).getNextStartedActivity();
		assertEquals(Intent.ACTION_VIEW, installer.getAction());
		assertEquals("application/vnd.android.package-archive", installer.getType());
		// The package is read back through the content URI that was handed to the installer.
		String apk = new String(app.getContentResolver().openInputStream(installer.getData()).readAllBytes(), "UTF-8");
		assertEquals("stand-in update package, version 2", apk);
		Thread.sleep(500); // the chmod runs as a process of its own
		File file = CacheFileManager.getInstance().getCacheFile(start.getStringExtra("com.updateversionservice.url"));
		// The downloaded package must not be writable by other users.
		assertFalse(Files.getPosixFilePermissions(file.toPath()).contains(PosixFilePermission.OTHERS_WRITE));
	}

	@Test
	public void updateRequiredInAnyAnswerShowsTheUpdateDialog() {
		SugFeedbackActivity current = Robolectric.buildActivity(SugFeedbackActivity.class).setup().get();
		// A min above the app's version code forces the update on any answer.
		server.add("version", "{\"min\": 2, \"description\": \"Version 2 is required\"}");
		Answer answer = new Answer();
		VisitorRssMblogRequest request = new VisitorRssMblogRequest();
		request.setListener(answer);
		request.send(new RecommendRequest(null, "android", false, null, 2));
		// An ordinary feed request fails with the update-required code rather than returning
		// posts.
		assertEquals(ApiError.API_ERR_PARSE_UPDATE_REQUIRED.code, answer.await().error);
		assertTrue(waitFor(() -> ShadowDialog.getLatestDialog() instanceof AppDialog));
		assertEquals("Version 2 is required", shownMessage());
		SettingsTest.confirm();
		Intent open = shadowOf(current).getNextStartedActivity();
		// The confirmed dialog opens the package link, passed in EXTRA_TEXT.
		assertTrue(open.getStringExtra(Intent.EXTRA_TEXT).endsWith("/apk/latest.apk"));
	}
}
