/*
 * Touch listener that arms the search-bar auto-hide when a gesture ends and consumes touches while
 * the scroll view is animating.
 */
package com.yr.smblog.rssdata;

import android.view.MotionEvent;
import android.view.View;

final class ScrollTouchListener implements View.OnTouchListener {
	final AnimationScrollView scrollView;
	
	ScrollTouchListener(AnimationScrollView view) {
		this.scrollView = view;
	}
	
	@Override
	public final boolean onTouch(View view, MotionEvent motionevent) {
		boolean animating = scrollView.isAnimating();
		scrollView.autoHidePending = false;
        // Each event clears the flag; only an up or cancel outside an animation sets it again and
        // posts message 44.
        if ((motionevent.getAction() == MotionEvent.ACTION_UP || motionevent.getAction() == MotionEvent.ACTION_CANCEL) && !animating) {
			scrollView.autoHidePending = true;
			scrollView.handler.sendEmptyMessage(44);
			return animating;
        }
        		
		return animating;
	}

}
