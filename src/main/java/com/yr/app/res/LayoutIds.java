/*
 * Mirrors layout ids from the generated R class as constants, so callers refer to layouts through
 * this class rather than R.
 */
package com.yr.app.res;

import com.yr.smblog.R;

/**
 * Layouts of the dialogs, the toast and the log window.
 */
public final class LayoutIds {
	/**
	 * The constant names need not match the resource names: alertDialog points at
	 * app_alert_dialog.
	 */
	public static final int alertDialog = R.layout.app_alert_dialog;
	public static final int messageDialog = R.layout.message_dialog;
	public static final int progressDialog = R.layout.progress_dialog;
	public static final int customToast = R.layout.custom_toast;
	public static final int level_dialog = R.layout.level_dialog;
	public static final int log_item = R.layout.log_item;
	public static final int logger_window = R.layout.logger_window;
}
