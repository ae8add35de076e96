/*
 * Click handler that reloads the recommended words, the same load a pull from the start triggers.
 */
package com.yr.smblog.rssdata;

import android.view.View;

final class RefreshClickListener implements
		View.OnClickListener {
	
	final RssRecommendWordsActivity activity;

	RefreshClickListener(RssRecommendWordsActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onClick(View v) {
		activity.loadData();
	}
}
