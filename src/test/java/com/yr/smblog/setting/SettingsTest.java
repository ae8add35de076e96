package com.yr.smblog.setting;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.ComponentName;
import android.content.Intent;
import android.os.Environment;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.yr.cache.CacheFileManager;
import com.yr.skin.FontSize;
import com.yr.skin.ResourceType;
import com.yr.skin.SkinManager;
import com.yr.smblog.R;
import com.yr.smblog.StandInTest;
import com.yr.util.PrefUtil;
import com.yr.view.dialog.ManagedAlertDialog;

import java.io.File;

import org.json.JSONArray;
import org.junit.After;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowApplication;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowStatFs;
import org.robolectric.shadows.ShadowToast;

/** The settings screen and what its choices change. */
public class SettingsTest extends StandInTest {

	@After
	public void closeDialogs() {
		ManagedAlertDialog.dismissAll();
	}

	/** Opens the settings screen; Robolectric binds no service by itself, so the download service's binder is handed over as Android would. */
	static SettingActivity openSettings() {
		// This returns the activity only. closingTheScreenUnbindsTheDownloadService needs the
		// controller to drive the lifecycle.
		return settingsScreen().get();
	}

	static ActivityController<SettingActivity> settingsScreen() {
		Application app = RuntimeEnvironment.getApplication();
		// The binder must be registered before setup(), because onCreate binds the service during
		// setup.
		OfflineDownloadService service = Robolectric.setupService(OfflineDownloadService.class);
		Intent bind = new Intent(app, OfflineDownloadService.class);
		shadowOf(app).setComponentNameAndServiceForBindServiceForIntent(bind,
				new ComponentName(app, OfflineDownloadService.class), service.onBind(bind));
		return Robolectric.buildActivity(SettingActivity.class).setup();
	}

	/** A phone's mounted SD card with room to spare, where downloads are cached (Robolectric has no storage of its own). */
	public static void mountSdCard() {
		ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
		// 1 << 20 = 1,048,576 blocks each for the total, free and available counts.
		ShadowStatFs.registerStats(Environment.getExternalStorageDirectory(), 1 << 20, 1 << 20, 1 << 20);
	}

	/** Starts the activity the given one launched last. */
	static <T extends Activity> T next(Activity from, Class<T> type) {
		// This consumes the recorded start. If nothing was started, the result is null and the
		// next line throws.
		Intent intent = shadowOf(from).getNextStartedActivity();
		assertEquals(type.getName(), intent.getComponent().getClassName());
		return Robolectric.buildActivity(type, intent).setup().get();
	}

	/** The value a settings row shows. */
	static String value(Activity a, int item) {
		return ((TextView) a.findViewById(item).findViewById(R.id.dict_setting_item_value)).getText().toString();
	}

	/** Clicks the positive button of the dialog shown last. */
	static void confirm() {
		// Only the most recently shown dialog is clicked, so earlier dialogs are left open.
		ShadowDialog.getLatestDialog().findViewById(R.id.alert_positive_button).performClick();
	}

	@Test
	public void colourSchemeSetsTheSkinIndex() {
		SettingActivity activity = openSettings();
		activity.findViewById(R.id.go_to_color_schemes).performClick();
		ColorSchemesActivity schemes = next(activity, ColorSchemesActivity.class);
		ListView list = (ListView) schemes.findViewById(R.id.color_schemes_list);
		// No view is passed. Position 2 and id 2 select the third scheme.
		list.performItemClick(null, 2, 2);
		try {
			assertEquals(2, SkinManager.getSkinIndex());
			// the skin's resources are the ones looked up from now on, and the settings row names it
			assertEquals(R.color.blue_selected_color,
					SkinManager.mapResourceId(R.color.selected_color, ResourceType.COLOR));
			// A fresh screen is opened because the row's text is read when the screen is created.
			assertEquals(activity.getString(R.string.skin_label_2), value(openSettings(), R.id.go_to_color_schemes));
		} finally {
			// Restore the default skin even if an assertion failed, so later tests start from skin
			// 0.
			SkinManager.setSkinIndex(0);
		}
	}

	@Test
	public void fontSizeRadioSetsTheFontSize() {
		SettingActivity activity = openSettings();
		activity.findViewById(R.id.small_font).performClick();
		assertEquals(FontSize.FONT_SIZE_SMALL, SkinManager.getFontSize());
		activity.findViewById(R.id.bigger_font).performClick();
		assertEquals(FontSize.FONT_SIZE_BIG, SkinManager.getFontSize());
		activity.findViewById(R.id.medium_font).performClick();
		assertEquals(FontSize.FONT_SIZE_MIDDLE, SkinManager.getFontSize());
	}

	@Test
	public void imageModeRowsSetWhetherImagesShow() {
		SettingActivity activity = openSettings();
		activity.findViewById(R.id.image_show_scheme).performClick();
		ImageShowSchemeActivity scheme = next(activity, ImageShowSchemeActivity.class);
		scheme.findViewById(R.id.image_scheme_off_row).performClick();
		scheme.findViewById(R.id.image_mobile_on_row).performClick();
		assertFalse(SkinManager.isShowImage());
		assertTrue(SkinManager.isShowImageIn3g());
		assertEquals(View.VISIBLE, scheme.findViewById(R.id.image_scheme_off_check).getVisibility());
		assertEquals(View.GONE, scheme.findViewById(R.id.image_scheme_on_check).getVisibility());
		// Read while images are off except on mobile. The last assertion checks this text, whose
		// two halves are joined by three spaces.
		String shown = value(openSettings(), R.id.image_show_scheme);
		scheme.findViewById(R.id.image_scheme_on_row).performClick();
		scheme.findViewById(R.id.image_mobile_off_row).performClick();
		assertTrue(SkinManager.isShowImage());
		assertFalse(SkinManager.isShowImageIn3g());
		assertEquals(activity.getString(R.string.setting_on_mobile) + activity.getString(R.string.show_pic) + "   "
				+ activity.getString(R.string.setting_image_show_back) + activity.getString(R.string.no_show_pic), shown);
	}

	@Test
	public void notificationSwitchSetsWhatTheAlarmReads() {
		SettingActivity activity = openSettings();
		boolean before = PrefUtil.getBoolean("setting", "notifiable", true);
		// The notification switch is the view with id night_mode_view. Clicking twice leaves the
		// preference as it was found.
		activity.findViewById(R.id.night_mode_view).performClick();
		assertEquals(!before, PrefUtil.getBoolean("setting", "notifiable", true));
		activity.findViewById(R.id.night_mode_view).performClick();
		assertEquals(before, PrefUtil.getBoolean("setting", "notifiable", true));
	}

	@Test
	public void clearCacheRowEmptiesTheCache() throws Exception {
		mountSdCard();
		SettingActivity activity = openSettings();
		// The file is created directly under the cache path so that clearing has something to
		// remove.
		File cached = CacheFileManager.getInstance().getCacheFile("http://127.0.0.1:18080/img/d1_1");
		assertTrue(cached.createNewFile());
		activity.findViewById(R.id.go_to_clear_cache).performClick();
		confirm();
		assertTrue(waitFor(() -> activity.getString(R.string.settings_success_clear_cache).equals(toast())));
		assertFalse(cached.exists());
	}

	@Test
	public void closingTheScreenUnbindsTheDownloadService() {
		ActivityController<SettingActivity> screen = settingsScreen();
		ShadowApplication app = shadowOf(RuntimeEnvironment.getApplication());
		// The one connection is the screen's own binding to the download service.
		assertEquals(1, app.getBoundServiceConnections().size());
		screen.pause().stop().destroy();
		assertTrue(app.getBoundServiceConnections().isEmpty());
	}

	@Test
	public void feedbackReachesTheServerAndAnEmptyOneIsRefused() throws Exception {
		SugFeedbackActivity feedback = Robolectric.buildActivity(SugFeedbackActivity.class).setup().get();
		View submit = feedback.findViewById(R.id.feed_back_submit_feedback);
		submit.performClick();
		// An empty submit is refused with a toast whose text lives in the custom view's
		// toast_text.
		assertEquals(feedback.getString(R.string.error_input_empty),
				((TextView) ShadowToast.getLatestToast().getView().findViewById(R.id.toast_text)).getText().toString());
		((EditText) feedback.findViewById(R.id.feed_back_title_input)).setText("The camera page is slow");
		((EditText) feedback.findViewById(R.id.feed_back_content_input)).setText("me@example.com");
		submit.performClick();
		assertTrue(waitFor(feedback::isFinishing));
		assertEquals(Activity.RESULT_OK, shadowOf(feedback).getResultCode());
		JSONArray sent = new JSONArray(server.json("feedback"));
		assertEquals(1, sent.length());
		// Only the prefix is compared, because the title is sent followed by " (" and more.
		assertTrue(sent.getJSONObject(0).getString("t").startsWith("The camera page is slow ("));
		assertEquals("me@example.com", sent.getJSONObject(0).getString("user_input_contact"));
	}
}
