/*
 * Resource ids of the layouts for the check-box dialog, the error view and web login.
 */
package com.yr.login.res;

import com.yr.smblog.R;

public final class LayoutIds {
	public final static int checkBoxDialogLayoutId = R.layout.checkbox_dialog;

	public final static int errorViewLayoutId = R.layout.login_error_view;

	public final static int webLoginLayoutId = R.layout.native_web_simple;
}
