/*
 * Destroys the activity's web view when run, so whoever schedules it decides when teardown
 * happens.
 */
package com.yr.smblog.nativeweb;

final class WebViewDestroyRunnable implements Runnable {
	final OuterLinkActivity activity;

	WebViewDestroyRunnable(OuterLinkActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void run() {
		this.activity.webView.destroy();
	}
}
