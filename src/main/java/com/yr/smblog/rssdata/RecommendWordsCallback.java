/*
 * Completes the recommended words list's pull-to-refresh and passes the loaded page to the
 * activity, or null when the request fails.
 */
package com.yr.smblog.rssdata;

import com.yr.f.http.ApiListener;
import com.yr.f.http.ApiResponse;
import com.yr.smblog.cache.PageList;

final class RecommendWordsCallback implements
		ApiListener {
	
	final RssRecommendWordsActivity activity;

	RecommendWordsCallback(RssRecommendWordsActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onError(int errorCode) {
		activity.listView.onRefreshComplete();
		activity.showResult(null);
	}

	@Override
	public final void onSuccess(Object result) {
		ApiResponse pageListResult = (ApiResponse) result;
		// Only PageList responses reach the activity; responses of any other type are ignored.
		if (pageListResult instanceof PageList) {
			activity.listView.onRefreshComplete();
			activity.showResult((PageList) pageListResult);
		}
	}
}
