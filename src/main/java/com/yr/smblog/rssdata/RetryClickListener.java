/*
 * Click handler that calls the topic view's load-more; unlike LoadMoreListener, it does not check
 * for a running refresh.
 */
package com.yr.smblog.rssdata;

import android.view.View;

final class RetryClickListener implements View.OnClickListener {
	final AnimationItemTopicView topicView;
	
	RetryClickListener(AnimationItemTopicView view) {
		this.topicView = view;
	}
	
	@Override
    public final void onClick(View view) {
        topicView.loadMoreTopics();
    }
}
