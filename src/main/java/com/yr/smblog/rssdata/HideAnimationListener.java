/*
 * Alpha-animation end callback that sets the animated view GONE when hideOnEnd is true and VISIBLE
 * otherwise.
 */
package com.yr.smblog.rssdata;

import android.view.View;

final class HideAnimationListener implements AnimationEndCallback {
	final AnimationItemView owner;
	final boolean hideOnEnd;
	
	HideAnimationListener(AnimationItemView view, boolean hideOnEnd){
		owner = view;
		this.hideOnEnd = hideOnEnd;
	}
	
	@Override
	public final void onAnimationComplete(View view) {
		view.setVisibility(hideOnEnd ? View.GONE : View.VISIBLE);
	}
}
