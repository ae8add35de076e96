package com.yr.res.ids;

import com.yr.smblog.R;

/**
 * Texts of the web view.
 */
public final class StringIds {
	public static final int networkUnavailable = R.string.network_unavailable;
}
