/*
 * Handles the reply to loading a further batch of items. It stops the pull-to-refresh indicator,
 * appends the returned items to the adapter, overwrites the activity's maxId with the response
 * title and redraws the list. Errors stop the indicator, and only code 1001 shows a timeout toast.
 */
package com.yr.smblog.mblog;

import com.yr.f.http.ApiListener;
import com.yr.smblog.R;
import com.yr.smblog.cache.Draft;
import com.yr.smblog.dialog.DialogFactory;

final class LoadMoreForwardsCallback implements ApiListener {
	final MblogActivity activity;

	LoadMoreForwardsCallback(MblogActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onError(int what) {
		this.activity.pullListView.onRefreshComplete();

		// Any other error code ends with nothing more than the stopped indicator.
		switch (what) {
		case 1001:
			DialogFactory.makeToastWithDuration(this.activity,
					this.activity.getString(R.string.network_timeout), 3000).show();
			break;
		}
	}

	@Override
	public final void onSuccess(Object response) {
		final Draft data = (Draft) response;

		this.activity.pullListView.onRefreshComplete();
		// New items are added after the ones already shown; a full load uses setItems instead.
		this.activity.listAdapter.addItems(data.getItems());
		this.activity.maxId = data.getTitle();
		this.activity.listAdapter.notifyDataSetChanged();
		this.activity.logger.info("onApiCompleted loadMoreForwards data = "
				+ data.toString());
	}
}
