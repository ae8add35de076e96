/*
 * Handles the reply to a load-more request for RssSearchListView. The footer goes back to
 * clickable after an error or when new rows arrive. It is hidden when the reply is empty or adds
 * nothing new.
 */
package com.yr.smblog.rssdata;

import com.yr.f.http.ApiListener;
import com.yr.smblog.cache.Draft;

final class LoadMoreCallback implements ApiListener {

	LoadMoreCallback(RssSearchListView owner) {
		this.owner = owner;
	}

	final RssSearchListView owner;

	@Override
	public final void onError(int error) {
		owner.showLoadErrorToast();
		owner.updateLoadMoreStatus(LoadMoreStatus.enLoadMoreStatusClick);
	}

	@Override
	public final void onSuccess(Object result) {
		Draft draft = (Draft) result;
		// A null draft, null items or zero items all count as the end of the data.
		if (draft == null || draft.getItems() == null || draft.getItems().size() <= 0) {
			owner.showEmptyDataToast();
			owner.updateLoadMoreStatus(LoadMoreStatus.enLoadMoreStatusHide);
			return;
		}
		// searchWord is overwritten with the reply's title before any merge.
		owner.searchWord = draft.getTitle();
		// A result of 0 means every returned item was already in the adapter; that is treated like
		// an empty reply.
		if (owner.getAdapter().addUniqueItems(draft.getItems()) > 0) {
			owner.updateLoadMoreStatus(LoadMoreStatus.enLoadMoreStatusClick);
			owner.refreshListItems();
		} else {
			owner.showEmptyDataToast();
			owner.updateLoadMoreStatus(LoadMoreStatus.enLoadMoreStatusHide);
		}
	}

}
