/*
 * Handles the reply to a full list load for RssSearchListView. owner.refreshing picks the
 * feedback: during a refresh it shows a toast, otherwise a full error page. Both paths end with
 * refreshList and then clear refreshing, so the flag resets after every reply.
 */
package com.yr.smblog.rssdata;

import com.yr.f.http.ApiListener;
import com.yr.smblog.cache.Draft;

final class ListLoadCallback implements ApiListener {

	ListLoadCallback(RssSearchListView owner) {
		this.owner = owner;
	}

	final RssSearchListView owner;

	@Override
	public final void onError(int error) {
		if (owner.refreshing) {
			owner.showLoadErrorToast();
		} else {
			owner.showErrorPage(true,
					ErrorPageStatus.enErrorPageStatusErrorNet);
		}
		owner.refreshList();

		owner.refreshing = false;
	}

	@Override
	public final void onSuccess(Object result) {
		Draft draft = (Draft) result;

		// 处理返回数据
		if (draft != null) {
			// A page number of 0 is treated as an empty result, not as data.
			if (draft.getPage() == 0) {
				if (owner.refreshing) {
					owner.showEmptyDataToast();
				} else {
					owner.showErrorPage(true,
							ErrorPageStatus.enErrorPageStatusEmptyData);
				}
			} else {
				if (!owner.refreshing) {
					owner.showErrorPage(false,
							ErrorPageStatus.enErrorPageStatusLoading);
				}
				owner.showResult(draft);
				// Jumps back to the first row once new results replace the old ones.
				owner.getListView().getRefreshableView().setSelection(0);
			}
		}
		// Runs even when draft is null; in that case nothing is shown beyond this redraw and the
		// flag reset.
		owner.refreshList();

		owner.refreshing = false;
	}

}
