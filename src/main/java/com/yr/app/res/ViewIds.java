/*
 * Mirrors view ids from the generated R class as constants. Each group belongs to one layout in
 * LayoutIds, and code looks views up inside those layouts through these names rather than through
 * R.
 */
package com.yr.app.res;

import com.yr.smblog.R;

/**
 * Views of the dialogs, the toast and the log window.
 */
public final class ViewIds {
	/**
	 * Title, message, divider and two buttons of the alert dialog layout.
	 */
	public static final int alertTitle = R.id.alert_title;
	public static final int alertMessage = R.id.alert_message;
	public static final int alertDivider = R.id.alert_divider;
	public static final int alertPositiveButton = R.id.alert_positive_button;
	public static final int alertNegativeButton = R.id.alert_negative_button;
	/**
	 * Title, text and single button of the message dialog layout.
	 */
	public static final int messageDialogTitle = R.id.message_dialog_title;
	public static final int messageDialogText = R.id.message_dialog_text;
	public static final int messageDialogButton = R.id.message_dialog_button;
	/**
	 * Icon, message and cancel button of the progress dialog layout.
	 */
	public static final int progressIcon = R.id.progress_icon;
	public static final int progressMessage = R.id.progress_message;
	public static final int progressCancelButton = R.id.progress_cancel_button;
	/**
	 * Text view inside the custom toast layout.
	 */
	public static final int toastText = R.id.toast_text;
	/**
	 * Outer container and content area of a dialog layout.
	 */
	public static final int dialog_root = R.id.dialog_root;
	public static final int dialog_content = R.id.dialog_content;
	/**
	 * The level picker has one row view and one check view for each LogLevel value, in the same
	 * order as that enum: verbose, debug, info, warn, error and special.
	 */
	public static final int verbose_item = R.id.verbose_item;
	public static final int verbose_check = R.id.verbose_check;
	public static final int debug_item = R.id.debug_item;
	public static final int debug_check = R.id.debug_check;
	public static final int info_item = R.id.info_item;
	public static final int info_check = R.id.info_check;
	public static final int warn_item = R.id.warn_item;
	public static final int warn_check = R.id.warn_check;
	public static final int error_item = R.id.error_item;
	public static final int error_check = R.id.error_check;
	public static final int special_item = R.id.special_item;
	public static final int special_check = R.id.special_check;
	/**
	 * Buttons of the log window toolbar.
	 */
	public static final int drag_button = R.id.drag_button;
	public static final int level_button = R.id.level_button;
	public static final int export_button = R.id.export_button;
	public static final int record_button = R.id.record_button;
	/**
	 * Detail area and list of the log window.
	 */
	public static final int detail_panel = R.id.detail_panel;
	public static final int log_list = R.id.log_list;
	/**
	 * One view for each of LogEntry's four fields (level, time, tag and message) in a row of the
	 * log list.
	 */
	public static final int item_level = R.id.item_level;
	public static final int item_time = R.id.item_time;
	public static final int item_tag = R.id.item_tag;
	public static final int item_message = R.id.item_message;
}
