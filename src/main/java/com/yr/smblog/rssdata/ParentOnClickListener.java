/*
 * Forwards every click to the owning list view's loadMore.
 */
package com.yr.smblog.rssdata;

import android.view.View;

final class ParentOnClickListener implements View.OnClickListener {

	ParentOnClickListener(RssSearchListView owner) {
		this.owner = owner;
	}

	final RssSearchListView owner;

	@Override
	public final void onClick(View v) {
		owner.loadMore();
	}

}
