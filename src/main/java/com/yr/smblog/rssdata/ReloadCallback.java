/*
 * Completion callback for a user-requested reload. It reaches the view through the click listener,
 * hides the full-screen loading indicator and then rebinds the view to the current keyword data.
 */
package com.yr.smblog.rssdata;

import com.yr.smblog.feed.DoneCallback;
import com.yr.smblog.feed.KeywordManager;

final class ReloadCallback implements DoneCallback {
	final ReloadClickListener owner;

	ReloadCallback(ReloadClickListener owner) {
		this.owner = owner;
	}

	@Override
	public final void onDone() {
		owner.owner.setFullScreenLoading(false);
		owner.owner.bindTopicGroup(KeywordManager.getInstance().getKeywordData());
	}
}
