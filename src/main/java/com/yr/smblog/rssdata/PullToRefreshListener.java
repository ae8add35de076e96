/*
 * Calls refresh(true) on the activity when the user pulls from the start, unless the scroll view
 * is animating; other pull modes are only logged.
 */
package com.yr.smblog.rssdata;

import com.yr.pulltorefresh.library.internal.PullMode;
import com.yr.view.PullListener;

final class PullToRefreshListener implements PullListener {
	
	final MblogAnimationActivity activity;

	PullToRefreshListener(MblogAnimationActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onPull(PullMode pullMode) {
		activity.logger.info("onPullStartToRefresh Mode = " + pullMode.toString());
		if (PullMode.PULL_FROM_START == pullMode) {
			if (!activity.isScrollAnimating()) {
				activity.refresh(true);
			}
		}
	}
}
