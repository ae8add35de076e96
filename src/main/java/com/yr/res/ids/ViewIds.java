/*
 * Constants for the four footer view ids, taken from the generated R class.
 */
package com.yr.res.ids;

import com.yr.smblog.R;

/**
 * Views of ViewMoreFooter.
 */
public final class ViewIds {
	public static final int footerView1 = R.id.footer_view1;
	public static final int footerView2 = R.id.footer_view2;
	public static final int footerView3 = R.id.footer_view3;
	public static final int footerView4 = R.id.footer_view4;
}
