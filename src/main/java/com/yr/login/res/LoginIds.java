package com.yr.login.res;

import com.yr.smblog.R;

/**
 * Views of the login web page, its error page and the check box dialog.
 */
public final class LoginIds {
	public static final int rootViewId = R.id.web_simple_root;
	public static final int cancelViewId = R.id.web_simple_close;
	public static final int titleViewId = R.id.web_simple_title;
	public static final int progressBarId = R.id.web_simple_progress;
	public static final int webViewId = R.id.web_simple_webview;
	public static final int errorIconId = R.id.error_view_icon;
	public static final int errorMessageId = R.id.error_view_message;
	public static final int errorTitleId = R.id.error_view_title;
	public static final int checkBoxId = R.id.message_dialog_checkbox;
}
