/*
 * Toggles the checked state of a tapped recommended word, acting only on positions the adapter
 * reports as items and ignoring other rows.
 */
package com.yr.smblog.rssdata;

import android.view.View;
import android.widget.AdapterView;

final class RecommendItemClickListener implements
		AdapterView.OnItemClickListener {
	
	final RssRecommendWordsActivity activity;

	RecommendItemClickListener(RssRecommendWordsActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onItemClick(AdapterView<?> parent, View view,
			int position, long id) {
		if (activity.adapter.isItemPosition(position)) {
			activity.adapter.toggleChecked(view, position);
		}
	}
}
