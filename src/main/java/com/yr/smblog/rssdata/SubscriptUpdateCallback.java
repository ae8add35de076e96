/*
 * Completion callback for a pull-to-refresh reload: it rebinds the view to the current keyword
 * data and then tells the list view that the refresh has finished.
 */
package com.yr.smblog.rssdata;

import com.yr.smblog.feed.DoneCallback;
import com.yr.smblog.feed.KeywordManager;

final class SubscriptUpdateCallback implements DoneCallback {
	final RefreshListener owner;

	SubscriptUpdateCallback(RefreshListener owner) {
		this.owner = owner;
	}

	@Override
	public final void onDone() {
		owner.owner.bindTopicGroup(KeywordManager.getInstance().getKeywordData());
		owner.owner.listView.onRefreshComplete();
	}
}
