/*
 * Reloads the recommended words when the list is pulled from the start; a pull from the end is
 * accepted but does nothing.
 */
package com.yr.smblog.rssdata;

import com.yr.pulltorefresh.library.OnRefreshListener;
import com.yr.pulltorefresh.library.internal.PullMode;

final class RecommendRefreshListener implements
		OnRefreshListener {
	
	final RssRecommendWordsActivity activity;

	RecommendRefreshListener(RssRecommendWordsActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onRefresh(PullMode pullMode) {
		if (PullMode.PULL_FROM_START == pullMode) {
			activity.loadData();
		} else if (PullMode.PULL_FROM_END == pullMode) {
		}
	}
}
