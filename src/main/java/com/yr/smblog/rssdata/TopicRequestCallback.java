/*
 * Handles responses to a topic request for an AnimationItemTopicView, branching on the view's
 * refreshMode. On success with a RecordCache, the record becomes the view's topicCursor and its
 * topics go to handleLoadResult. The flag is false for a pull from the start, which also sets the
 * page update time and refreshes the list, and true for a pull from the end. On error, a toast is
 * shown, then the list is refreshed or the load-more status becomes clickable.
 */
package com.yr.smblog.rssdata;

import com.yr.f.http.ApiListener;
import com.yr.f.http.ApiResponse;
import com.yr.pulltorefresh.library.internal.PullMode;
import com.yr.smblog.cache.RecordCache;

final class TopicRequestCallback implements ApiListener {
	final AnimationItemTopicView topicView;
	
	TopicRequestCallback(AnimationItemTopicView topicView) {
		this.topicView = topicView;
	}
	
	@Override
	public final void onError(int code) {
		// Codes 1000 and 2004 take the network-error path; every other code gets the generic
		// load-error toast.
		switch (code) {
		case 1000:
		case 2004:
			topicView.handleNetError();
			topicView.showNetErrorToast();
			break;
		default:
			topicView.showLoadErrorToast();
			break;
		}
		if (topicView.refreshMode == PullMode.PULL_FROM_START) {
			topicView.refreshList();
		} else if (topicView.refreshMode == PullMode.PULL_FROM_END) {
			topicView.updateLoadMoreStatus(LoadMoreStatus.enLoadMoreStatusClick);
		}
	}

	@Override
	public final void onSuccess(Object result) {
		ApiResponse response = (ApiResponse) result;
		// Responses of any other type are ignored.
		if (response instanceof RecordCache) {
			RecordCache record = (RecordCache) response;
			topicView.topicCursor = record.getRecord();
			if (topicView.refreshMode == PullMode.PULL_FROM_START) {
				topicView.topicPage.setUpdateTime(topicView.topicCursor.getUpdateTime());
				topicView.handleLoadResult(record.getRecord().getTopics(),
						false);
				topicView.refreshList();
			} else if (topicView.refreshMode == PullMode.PULL_FROM_END) {
				topicView.handleLoadResult(record.getRecord().getTopics(),
						true);
			}
		}
	}
}
