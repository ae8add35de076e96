/*
 * Saves keywords when the save button is clicked. If the adapter's item list is as long as its row
 * count, the activity simply finishes. Otherwise it gathers the keyword manager's current topics
 * and then the selected items, skipping any whose description matches an adapter item or was
 * already gathered. It then shows loading and passes the list to the keyword manager, with the
 * activity as the callback.
 */
package com.yr.smblog.rssdata;

import android.view.View;

import com.yr.smblog.cache.Topic;
import com.yr.smblog.cache.TopicGroup;
import com.yr.smblog.feed.KeywordManager;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;

final class SaveWordsClickListener implements
		View.OnClickListener {
	
	final RssRecommendWordsActivity activity;

	SaveWordsClickListener(RssRecommendWordsActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onClick(View v) {
		List<Topic> keywords = activity.adapter.getItems();

		if (keywords != null
				&& keywords.size() == activity.adapter.getCount()) {
			activity.finish();
		}
		else {
			// Descriptions are the key for both exclusion and deduplication.
			HashSet<String> keywordDescriptions = new HashSet<String>();
			if (keywords != null) {
				for (Topic k : keywords) {
					keywordDescriptions.add(k.getDescription());
				}
			}
			HashSet<String> addedDescriptions = new HashSet<String>();
			ArrayList<Topic> keywordsToSave = new ArrayList<Topic>();
			TopicGroup searchWords = KeywordManager
					.getInstance().getKeywordData();
			if (searchWords != null && searchWords.getTopics() != null) {
				// Search words are gathered before selected items, so when both share a
				// description such as "news", only the search word is saved.
				for (Topic sw : (List<Topic>) searchWords.getTopics()) {
					if (!keywordDescriptions.contains(sw.getDescription())
							&& !addedDescriptions.contains(sw.getDescription())) {
						keywordsToSave.add(sw);
						addedDescriptions.add(sw.getDescription());
					}
				}
			}
			for (Topic k : (List<Topic>) activity.adapter.getSelectedItems()) {
				if (!keywordDescriptions.contains(k.getDescription())
						&& !addedDescriptions.contains(k.getDescription())) {
					keywordsToSave.add(k);
					addedDescriptions.add(k.getDescription());
				}
			}
			// Loading is shown before the update starts; the activity receives the outcome as the
			// callback.
			activity.showLoading(true);
			KeywordManager.getInstance().updateKeywords(
					keywordsToSave, activity);
		}
	}
}
