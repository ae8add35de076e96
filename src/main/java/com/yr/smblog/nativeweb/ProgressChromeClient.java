/*
 * Mirrors page-load progress onto the outer link activity: past halfway the error display is
 * refreshed, and at completion loading stops and navigation is updated.
 */
package com.yr.smblog.nativeweb;

import com.yr.webkit.ProgressListener;

public final class ProgressChromeClient extends ProgressListener {
	final OuterLinkActivity activity;

	protected ProgressChromeClient(OuterLinkActivity activity) {
		super();
		this.activity = activity;
	}

	@Override
	public final void onProgress(int progress) {
		// Progress of 50 or below changes nothing.
		if (progress > 50 && progress < 100) {
			this.activity.setError(this.activity.hasError);

		} else if (progress == 100) {
			this.activity.logger.info("onProgressChanged : " + progress);
			this.activity.setLoading(false);
			this.activity.setError(this.activity.hasError);
			this.activity.updateNavigation(NavAction.CURRENT_PAGE);
		}
	}
}
