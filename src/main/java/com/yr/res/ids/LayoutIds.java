/*
 * Exposes the generated id of the list footer layout.
 */
package com.yr.res.ids;

import com.yr.smblog.R;

/**
 * Layout of ViewMoreFooter.
 */
public final class LayoutIds {
	public static final int viewMoreFooter = R.layout.view_more_footer;
}
