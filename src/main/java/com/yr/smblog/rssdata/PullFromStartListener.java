/*
 * Starts a topic refresh when the list is pulled from its start.
 */
package com.yr.smblog.rssdata;

import com.yr.pulltorefresh.library.OnRefreshListener;
import com.yr.pulltorefresh.library.internal.PullMode;

final class PullFromStartListener implements OnRefreshListener {
	final AnimationItemTopicView topicView;
	
	PullFromStartListener(AnimationItemTopicView view) {
		this.topicView = view;
	}
	
	@Override
	public final void onRefresh(PullMode pullMode) {
		// Any other pull mode reaching this listener does nothing.
		if (pullMode == PullMode.PULL_FROM_START) {
			topicView.refreshTopics();
		}
	}
}
