package com.yr.app.res;

import com.yr.smblog.R;

/**
 * Dialog theme of the log level picker.
 */
public final class StyleIds {
	public static final int level_dialog = R.style.level_dialog;
}
