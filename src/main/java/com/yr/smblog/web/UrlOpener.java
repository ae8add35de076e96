/*
 * Opens a URL in OuterLinkActivity, passing the URL as EXTRA_TEXT.
 */
package com.yr.smblog.web;

import android.app.Activity;
import android.content.Intent;

import com.yr.smblog.nativeweb.OuterLinkActivity;

/**
 * 在应用内的网页(OuterLinkActivity)中打开链接
 */
public final class UrlOpener {

	/**
	 * @param navigate 是否显示网页的导航栏
	 */
	public static void openUrl(Activity activity, String url, boolean navigate) {
		Intent intent = new Intent(activity, OuterLinkActivity.class);
		// The navigate flag reaches the page only through which of these two categories the intent
		// carries.
		intent.addCategory(navigate ? "com.yr.smblog.category.OUTER_LINK"
				: "com.yr.smblog.category.OUTER_LINK_NO_NAVIGATE");
		intent.putExtra(Intent.EXTRA_TEXT, url);
		activity.startActivity(intent);
	}
}
