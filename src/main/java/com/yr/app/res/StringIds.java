package com.yr.app.res;

import com.yr.smblog.R;

/**
 * Default button texts of AppDialog.
 */
public final class StringIds {
	public static final int ok = R.string.dialog_ok;
	public static final int cancel = R.string.dialog_cancel;
}
