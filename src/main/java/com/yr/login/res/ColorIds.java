/*
 * Color resource ids for the login screens: error text, page background, title bar and title text.
 */
package com.yr.login.res;

import com.yr.smblog.R;

public final class ColorIds {
	public final static int errorTextId = R.color.color3;
	public final static int backgroundId = R.color.common_background_color;
	public final static int titleBarId = R.color.oauth_login_title_bar_color;
	public final static int titleTextId = R.color.oauth_login_title_text_color;
}
