/*
 * Mirrors login page string ids from the generated R class as constants, so the login code reads
 * them from here rather than from R.
 */
package com.yr.login.res;

import com.yr.smblog.R;

/**
 * Texts of the login pages.
 */
public final class LoginStrings {
	public static final int bindTitle = R.string.login_bind_title;
	public static final int loginTitle = R.string.login_title;
	public static final int sinaTitle = R.string.login_sina_title;
	public static final int tencentTitle = R.string.login_tencent_title;
	public static final int errorMessage = R.string.login_error_message;
}
