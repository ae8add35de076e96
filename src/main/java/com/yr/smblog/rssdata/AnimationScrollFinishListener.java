/*
 * Counts finished item animations on the owning scroll view; when the count reaches its visible
 * item count, it resets the count and posts message 22 to the view's handler.
 */
package com.yr.smblog.rssdata;

import android.view.View;

final class AnimationScrollFinishListener implements
		AnimationEndCallback {
	
	final AnimationScrollView scrollView;

	AnimationScrollFinishListener(AnimationScrollView scrollView) {
		this.scrollView = scrollView;
	}
	@Override
	public final void onAnimationComplete(View view) {
		scrollView.pendingOffset++;
		if (scrollView.pendingOffset == scrollView.visibleCount) {
			scrollView.logger.info("ReSize view");
			scrollView.resetPendingOffset();
			scrollView.handler.sendEmptyMessage(22);
		}
	}
}
