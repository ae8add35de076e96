/*
 * Exercises resources through the code that reads them: the dialog layout with its default button
 * texts, the font-size dimensions returned by SkinManager, and the copy dialog with its toast. The
 * font size is static state, so it is reset after every test.
 */
package com.yr.smblog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.ClipboardManager;
import android.content.Context;
import android.widget.TextView;

import com.yr.skin.FontSize;
import com.yr.skin.SkinManager;
import com.yr.smblog.dialog.DialogFactory;
import com.yr.view.ConfirmDialog;
import com.yr.view.dialog.AppDialog;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/** The resources through the code that reads them: dialog layouts, font-size variants, literal ids. */
@RunWith(RobolectricTestRunner.class)
public class ResourcesTest {

	private final Activity activity = Robolectric.buildActivity(Activity.class).setup().get();

	/**
	 * SkinManager keeps the size statically, so without this reset a later test would run at the
	 * largest size set here.
	 */
	@After
	public void defaultFontSize() {
		SkinManager.setFontSize(FontSize.FONT_SIZE_SMALL);
	}

	@Test
	public void dialogShowsItsTextsAndButtons() {
		// A one-element array lets the lambda record the click.
		boolean[] confirmed = { false };
		AppDialog dialog = DialogFactory.createDialog(activity, "title", "message", () -> confirmed[0] = true);
		dialog.show();
		assertEquals("title", text(dialog.findViewById(R.id.alert_title)));
		assertEquals("message", text(dialog.findViewById(R.id.alert_message)));
		assertEquals(activity.getString(R.string.dialog_ok), text(dialog.findViewById(R.id.alert_positive_button)));
		assertEquals(activity.getString(R.string.dialog_cancel), text(dialog.findViewById(R.id.alert_negative_button)));
		// The positive button must run the callback and also dismiss the dialog.
		dialog.findViewById(R.id.alert_positive_button).performClick();
		assertTrue(confirmed[0]);
		assertFalse(dialog.isShowing());
	}

	/** Every text size the code reads through SkinManager has a larger variant for each larger FontSize. */
	@Test
	public void fontSizeAnswersForEveryFontSize() {
		// The numeric ids are checked in the same way as the named R.dimen ids.
		int[] ids = { 2131099774, 2131099777, 2131099780, 2131099783, 2131099786, R.dimen.dictionary_content,
				R.dimen.layout_policy_small_font_size, R.dimen.mblog_title_text_size, R.dimen.mblog_content_text_size,
				R.dimen.mblogContentCharSizeDefault, R.dimen.mblogSocialCountCharSizeDefault,
				R.dimen.mblogNickNameCharSizeDefault, R.dimen.mblogButtonControllerTextSizeDefault,
				R.dimen.mblogButtonTextCharSize };
		for (int id : ids) {
			// Starting at 0 means the first size must also be positive; each later FontSize, in
			// declaration order, must then give strictly more pixels.
			int smaller = 0;
			for (FontSize size : FontSize.values()) {
				SkinManager.setFontSize(size);
				int px = SkinManager.getFontSizeById(id);
				// The failure message names the size and the resource entry, so a failing id can
				// be identified.
				assertTrue(size + " " + activity.getResources().getResourceEntryName(id), px > smaller);
				smaller = px;
			}
		}
	}

	/** The copy dialog's literal ids: its confirm button copies the text and toasts "copied" in the toast layout. */
	@Test
	public void literalIdsResolveToTheMeantResources() {
		// Confirming must put the exact text on the clipboard and show the copied toast, whose
		// text is read from the toast layout's text view.
		ConfirmDialog dialog = ConfirmDialog.create(activity, "some post text");
		dialog.show();
		dialog.findViewById(R.id.confirm_button).performClick();
		ClipboardManager clipboard = (ClipboardManager) activity.getSystemService(Context.CLIPBOARD_SERVICE);
		assertEquals("some post text", clipboard.getPrimaryClip().getItemAt(0).getText().toString());
		assertEquals("已复制", text(ShadowToast.getLatestToast().getView().findViewById(R.id.toast_text)));
	}

	private static String text(Object view) {
		return ((TextView) view).getText().toString();
	}
}
