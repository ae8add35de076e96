/*
 * Retry callback for the error view. It reloads the page through the activity, which also clears
 * the error flag and shows the progress bar.
 */
package com.yr.smblog.nativeweb;

import com.yr.login.RetryCallback;

final class ReloadOnRetryListener implements RetryCallback {
	final OuterLinkActivity activity;

	ReloadOnRetryListener(OuterLinkActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onRetry() {
		this.activity.reload();
	}
}
