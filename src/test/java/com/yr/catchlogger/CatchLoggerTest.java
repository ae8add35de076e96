/*
 * Drives the floating log service through onStartCommand intents, as the logging code would. The
 * first test sets the export path, sends two entries, switches the level filter through the picker
 * dialog, and then exports to external storage. The second test checks the entry cap while the
 * filter hides the entries.
 */
package com.yr.catchlogger;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.os.Environment;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.yr.smblog.R;

import java.io.File;
import java.nio.file.Files;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowToast;

/** The floating log window, driven by its intents as the app's logging would. */
@RunWith(RobolectricTestRunner.class)
public class CatchLoggerTest {

	/**
	 * Builds an intent with operation code 102 and a fixed time and tag, so rows and exported
	 * lines can be matched as exact text.
	 */
	private static Intent entry(String level, String message) {
		return new Intent().putExtra("operation", 102).putExtra("loginfo_level", level)
				.putExtra("loginfo_time", "12:00:00").putExtra("loginfo_tag", "Test").putExtra("loginfo_message", message);
	}

	/** The level and message a row of the list shows. */
	private static String row(ListAdapter adapter, int i, ListView list) {
		android.view.View view = adapter.getView(i, null, list);
		return ((TextView) view.findViewById(R.id.item_level)).getText() + " " + ((TextView) view.findViewById(R.id.item_message)).getText();
	}

	/**
	 * Opens the level picker and clicks an item in the dialog shown most recently, which is that
	 * picker.
	 */
	private static void pickLevel(CatchLoggerService service, int item) {
		service.rootView.findViewById(R.id.level_button).performClick();
		ShadowDialog.getLatestDialog().findViewById(item).performClick();
	}

	@Test
	public void listsEntriesOfThePickedLevelAndExportsThem() throws Exception {
		ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
		CatchLoggerService service = Robolectric.buildService(CatchLoggerService.class).create().get();
		// The operation-100 intent sets the directory that the export writes to under external
		// storage.
		service.onStartCommand(new Intent().putExtra("operation", 100).putExtra("logger_path", "/catchlog/"), 0, 1);
		service.onStartCommand(entry("info", "keywords loaded"), 0, 2);
		service.onStartCommand(entry("error", "request failed"), 0, 3);
		ListView list = service.rootView.findViewById(R.id.log_list);
		ListAdapter adapter = list.getAdapter();
		// No level has been picked yet, so the list shows none of the entries.
		assertEquals(0, adapter.getCount());

		pickLevel(service, R.id.info_item);
		assertEquals("info", ((TextView) service.rootView.findViewById(R.id.level_button)).getText().toString());
		// With info picked only the info entry is listed; with verbose both entries are listed in
		// the order they arrived.
		assertEquals(1, adapter.getCount());
		assertEquals("info keywords loaded", row(adapter, 0, list));
		pickLevel(service, R.id.verbose_item);
		assertEquals(2, adapter.getCount());
		assertEquals("error request failed", row(adapter, 1, list));

		service.rootView.findViewById(R.id.export_button).performClick();
		assertEquals("保存日志成功", ShadowToast.getTextOfLatestToast());
		// The export is expected to create exactly one file in the directory set at start.
		File[] saved = new File(Environment.getExternalStorageDirectory() + "/catchlog/").listFiles();
		assertEquals(1, saved.length);
		String text = new String(Files.readAllBytes(saved[0].toPath()), "UTF-8");
		assertTrue(text.contains("info/Test: keywords loaded") && text.contains("error/Test: request failed"));
	}

	@Test
	public void entriesBelowThePickedLevelAreCappedToo() {
		CatchLoggerService service = Robolectric.buildService(CatchLoggerService.class).create().get();
		pickLevel(service, R.id.error_item);
		// The 300 entries arrive while the filter shows only errors, so none of them are listed
		// yet.
		for (int i = 0; i < 300; i++) {
			service.onStartCommand(entry("info", "line " + i), 0, 2);
		}
		pickLevel(service, R.id.verbose_item);
		// Switching to verbose shows that the stored entries were capped at 201 even while hidden.
		assertEquals(201, ((ListView) service.rootView.findViewById(R.id.log_list)).getAdapter().getCount());
	}
}
