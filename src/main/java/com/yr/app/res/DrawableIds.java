/*
 * Mirrors the log window's drawable ids from the generated R class as constants, so other code
 * reads them from here instead of from R.
 */
package com.yr.app.res;

import com.yr.smblog.R;

/**
 * Drawables of the log window.
 */
public final class DrawableIds {
	public static final int dialog_background = R.drawable.dialog_background;
	public static final int level_checked = R.drawable.level_checked;
	public static final int level_unchecked = R.drawable.level_unchecked;
}
