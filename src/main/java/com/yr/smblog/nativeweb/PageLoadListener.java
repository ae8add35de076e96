/*
 * Relays web view events to OuterLinkActivity. Page start and finish toggle the progress bar,
 * errors on the main page switch to the error view, and followed links load in the same web view
 * and become the activity's current URL.
 */
package com.yr.smblog.nativeweb;

import android.webkit.WebView;

import com.yr.smblog.R;
import com.yr.util.StringUtils;
import com.yr.webkit.WebViewCallback;

final class PageLoadListener extends WebViewCallback {
	final OuterLinkActivity activity;

	PageLoadListener(OuterLinkActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onReceivedError(int errorCode, String description, String failingUrl) {
		this.activity.logger.info("onPageError() : " + errorCode + " : " + description);
		this.activity.logger.info("onPageError() : failingUrl = " + failingUrl);

		// Only an empty failing URL, or one equal to the current page URL, counts as a page error.
		// Example: a failing image URL differs from activity.url, so no error view is shown.
		if (StringUtils.isEmpty(failingUrl) || this.activity.url.equals(failingUrl)) {
			this.activity.hasError = true;
			OuterLinkActivity.showPageError(this.activity, this.activity.getString(R.string.web_page_error));
		}
	}

	@Override
	public final void onUrlLoading(WebView view, String url) {
		this.activity.logger.debug("onLoadNewUrl url = " + url);

		// Only the activity's own web view is steered here. The new URL becomes activity.url, so
		// later error checks compare against it.
		if (view == this.activity.webView) {
			this.activity.hasError = false;
			this.activity.url = url;
			this.activity.webView.loadUrl(this.activity.url);
		}
	}

	@Override
	public final void onPageStarted(String url) {
		this.activity.logger.info("onPageLoadStarted : " + url);
		this.activity.setLoading(true);
	}

	@Override
	public final void onPageFinished(String url) {
		this.activity.logger.info("onPageLoadFinished : " + url);
		this.activity.setLoading(false);
	}
}
