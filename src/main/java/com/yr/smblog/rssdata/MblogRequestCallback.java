/*
 * Receives the home data request's result and tells the activity's handler through message 11,
 * which carries a Boolean. An error shows a toast and sends false. A success stores the response
 * as the home data and sends true, unless the refresh must wait.
 */
package com.yr.smblog.rssdata;

import com.yr.f.http.ApiListener;
import com.yr.f.http.ApiResponse;
import com.yr.smblog.R;
import com.yr.smblog.cache.SearchResult;
import com.yr.smblog.dialog.DialogFactory;

final class MblogRequestCallback implements
		ApiListener {
	
	final MblogAnimationActivity activity;

	MblogRequestCallback(MblogAnimationActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onError(int errorCode) {
		// This is the default text: error codes 1000 and 2004 switch it to the network-error text.
		// For example, 2004 shows home_network_error while 500 keeps home_load_failed.
		int messageResourceId = R.string.home_load_failed;
		switch (errorCode) {
		case 1000:
		case 2004:
			messageResourceId = R.string.home_network_error;
			break;
		default:
			break;
		}
		DialogFactory.makeToast(activity,
				activity.getString(messageResourceId)).show();
		activity.handler.sendMessage(
				activity.handler.obtainMessage(11,
						Boolean.valueOf(false)));
	}

	@Override
	public final void onSuccess(Object result) {
		boolean isRefreshComplete = true;
		ApiResponse response = (ApiResponse) result;
		// A null response keeps the earlier home data, but the handler is still signalled.
		if (response != null) {
			activity.homeData = (SearchResult) response;
		}
		// The refresh is deferred while the pager is showing or a scroll animation runs; the
		// message then carries false.
		activity.hasPendingRefresh = (activity.state == MblogPageState.HOME_PAGE_STATE_PAGER)
				|| (activity.isScrollAnimating());
		activity.handler.sendMessage(
				activity.handler.obtainMessage(
						11,
						Boolean.valueOf(activity.hasPendingRefresh
								? false
								: isRefreshComplete)));
	}
}
