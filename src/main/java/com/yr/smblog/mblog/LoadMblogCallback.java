/*
 * Handles the reply to a full load of the activity's list. Either outcome first ends the
 * pull-to-refresh indicator. On success the adapter's items are replaced, the list is redrawn and
 * maxId is updated. On error a timeout toast appears only for code 1001.
 */
package com.yr.smblog.mblog;

import com.yr.f.http.ApiListener;
import com.yr.smblog.R;
import com.yr.smblog.cache.Draft;
import com.yr.smblog.dialog.DialogFactory;

final class LoadMblogCallback implements ApiListener {
	final MblogActivity activity;

	LoadMblogCallback(MblogActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onError(int what) {
		// This runs before the code is checked, so the indicator stops for every error code, not
		// just the one that gets a toast.
		this.activity.pullListView.onRefreshComplete();
		switch (what) {
		case 1001:
			DialogFactory.makeToastWithDuration(this.activity,
					this.activity.getString(R.string.network_timeout), 3000).show();
			break;
		}
	}

	@Override
	public final void onSuccess(Object response) {
		this.activity.pullListView.onRefreshComplete();
		final Draft data = (Draft) response;
		// This calls setItems, whereas the load-more callback calls addItems on the same adapter.
		this.activity.listAdapter.setItems(data.getItems());
		this.activity.listAdapter.notifyDataSetChanged();
		// maxId is set from the response's title value, and the load-more callback overwrites it
		// in the same way.
		this.activity.maxId = data.getTitle();
		this.activity.logger.info("onApiCompleted data = " + data.toString());
	}
}
