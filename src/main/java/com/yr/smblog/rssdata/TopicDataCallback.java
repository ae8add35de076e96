/*
 * Handles topic API results for the owning list view: a Draft response has its items displayed,
 * and an error shows a toast; both paths reset load-more to clickable.
 */
package com.yr.smblog.rssdata;

import com.yr.f.http.ApiListener;
import com.yr.f.http.ApiResponse;
import com.yr.smblog.cache.Draft;

final class TopicDataCallback implements ApiListener {

	TopicDataCallback(TopicAnimationItemMblogListView owner) {
		this.owner = owner;
	}

	final TopicAnimationItemMblogListView owner;

	@Override
	public final void onError(int errorCode) {
		owner.showLoadErrorToast();
		owner.updateLoadMoreStatus(LoadMoreStatus.enLoadMoreStatusClick);
	}

	@Override
	public final void onSuccess(Object result) {

		ApiResponse apiResponse = (ApiResponse) result;
		// Other response types display nothing, but the status is still reset below.
		if (apiResponse instanceof Draft) {
			Draft draft = (Draft) apiResponse;
			owner.displayList(draft.getItems(), true);
		}

		owner.updateLoadMoreStatus(LoadMoreStatus.enLoadMoreStatusClick);
	}

}
