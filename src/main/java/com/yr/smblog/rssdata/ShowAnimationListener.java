/*
 * Runs when an animation ends, then shows the animated view or removes it from layout, as chosen
 * at construction.
 */
package com.yr.smblog.rssdata;

import android.view.View;

final class ShowAnimationListener implements AnimationEndCallback {
	final AnimationItemView owner;
	final boolean visible;
	
	ShowAnimationListener(AnimationItemView view, boolean visible){
		owner = view;
		this.visible = visible;
	}
	
	@Override
	public final void onAnimationComplete(View view) {
		// GONE, not INVISIBLE, also frees the view's layout space.
		view.setVisibility(visible ? View.VISIBLE : View.GONE);
	}
}
