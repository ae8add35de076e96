/*
 * Waits for a global layout of the activity's scroll view, then calls refresh(false) on the
 * activity.
 */
package com.yr.smblog.rssdata;

import android.view.ViewTreeObserver;

final class LayoutReadyListener implements
		ViewTreeObserver.OnGlobalLayoutListener {
	
	final MblogAnimationActivity activity;

	LayoutReadyListener(MblogAnimationActivity activity) {
		this.activity = activity;
	}

	@Override
	@SuppressWarnings("deprecation")
	public final void onGlobalLayout() {
		// The listener unregisters itself first, so later layout passes do not refresh again.
		activity.scrollView.getViewTreeObserver()
				.removeGlobalOnLayoutListener(this);
		activity.refresh(false);
	}
}
