/*
 * Counts finished vertical animations on a scroll view; when the count reaches its visibleCount,
 * it resets the count and sends message 12 to the view's handler.
 */
package com.yr.smblog.rssdata;

import android.view.View;

final class VerticalAnimationEndListener implements AnimationEndCallback {
	final AnimationScrollView scrollView;
	
	VerticalAnimationEndListener(AnimationScrollView view) {
		this.scrollView = view;
	}
	@Override
	public final void onAnimationComplete(View view) {
		scrollView.logger.info("Vertical onAnimationEnd");
		scrollView.pendingOffset = 1 + scrollView.pendingOffset;
        // With visibleCount 3, the first two completions only count; the third makes pendingOffset
        // 3, resets it and sends one message.
        if (scrollView.pendingOffset == scrollView.visibleCount) {
            scrollView.resetPendingOffset();
            scrollView.handler.sendEmptyMessage(12);
        }
	}
}
