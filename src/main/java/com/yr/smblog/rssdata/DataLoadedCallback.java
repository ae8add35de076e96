/*
 * Completion callback for a keyword load that binds the loaded topic group to the owning view and,
 * when the group holds no topics, may also open recommended words.
 */
package com.yr.smblog.rssdata;

import com.yr.smblog.cache.TopicGroup;
import com.yr.smblog.feed.DoneCallback;
import com.yr.smblog.feed.KeywordManager;

final class DataLoadedCallback implements DoneCallback {
	final MySubscriptView owner;

	DataLoadedCallback(MySubscriptView owner) {
		this.owner = owner;
	}

	@Override
	public final void onDone() {
		TopicGroup group = KeywordManager.getInstance().getKeywordData();
		if (group != null && group.getTopics() != null && group.getTopics().size() != 0) {
			owner.bindTopicGroup(group);
			return;
		}
		// A null or empty group is still bound before recommended words are opened.
		owner.bindTopicGroup(KeywordManager.getInstance().getKeywordData());
		// Recommended words are skipped while the view is in the data-error state.
		if (owner.getState() != ViewState.STATE_DATA_ERROR) {
			owner.openRecommendWords();
		}
	}
}
