/*
 * Consumes touches on its view while the activity's scroll animation runs; otherwise it returns
 * false and touches pass on as usual.
 */
package com.yr.smblog.rssdata;

import android.view.MotionEvent;
import android.view.View;

final class TouchBlockListener implements
		View.OnTouchListener {
	
	final MblogAnimationActivity activity;
	TouchBlockListener(MblogAnimationActivity activity) {
		this.activity = activity;
	}

	@Override
	public final boolean onTouch(View view, MotionEvent event) {
		return activity.isScrollAnimating();
	}
}
