/*
 * Completion callback that rebinds the owning MySubscriptView to the keyword manager's current
 * topic group once the keyword data has changed.
 */
package com.yr.smblog.rssdata;

import com.yr.smblog.feed.DoneCallback;
import com.yr.smblog.feed.KeywordManager;

final class DataChangedCallback implements DoneCallback {
	final MySubscriptView owner;

	DataChangedCallback(MySubscriptView owner) {
		this.owner = owner;
	}

	@Override
	public final void onDone() {
		owner.bindTopicGroup(KeywordManager.getInstance().getKeywordData());
	}

}
