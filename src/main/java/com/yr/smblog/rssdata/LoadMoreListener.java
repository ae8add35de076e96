/*
 * Passes a last-item-visible event from the pull-to-refresh list to the topic view's load-more,
 * unless a refresh is running.
 */
package com.yr.smblog.rssdata;

import com.yr.pulltorefresh.library.OnLastItemVisibleListener;

final class LoadMoreListener implements OnLastItemVisibleListener {
	final AnimationItemTopicView topicView;
	
	LoadMoreListener(AnimationItemTopicView view) {
		this.topicView = view;
	}
	
	@Override
	public final void onLastItemVisible() {
		// Skipping during a refresh keeps a refresh and a load-more from running together.
		if (topicView.listView.isRefreshing()) {
			return;
		}
		topicView.loadMoreTopics();
	}
}
