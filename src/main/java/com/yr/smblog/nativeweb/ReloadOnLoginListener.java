package com.yr.smblog.nativeweb;

import com.yr.login.RetryCallback;

final class ReloadOnLoginListener implements RetryCallback {
	final OuterLinkActivity activity;

	ReloadOnLoginListener(OuterLinkActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onRetry() {
		this.activity.reload();
	}
}
