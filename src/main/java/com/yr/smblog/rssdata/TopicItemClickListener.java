/*
 * Opens the screen for a tapped recommendation row, using the card's hosting BaseActivity. The
 * item comes from the card's current item or from its adapter, and its type picks the target: an
 * mblog item opens the topic's post list, and a search query item opens search results. Any other
 * item, or a card not hosted in a BaseActivity, does nothing.
 */
package com.yr.smblog.rssdata;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;

import com.yr.activity.BaseActivity;
import com.yr.log.Logger;
import com.yr.smblog.logger.EventType;
import com.yr.smblog.mblog.MblogListForTopicActivity;
import com.yr.smblog.model.RecommendItem;
import com.yr.smblog.model.RecommendMblogItem;
import com.yr.smblog.model.RecommendSearchQueryItem;
import com.yr.smblog.search.SearchResultActivity;

final class TopicItemClickListener implements AdapterView.OnItemClickListener {
	final AnimationItemTopicView topicView;
	
	TopicItemClickListener(AnimationItemTopicView view) {
		this.topicView = view;
	}
	
	@Override
    public final void onItemClick(AdapterView parent, View view, int position, long id) {
        BaseActivity baseActivity = topicView.getBaseActivity();
        if (baseActivity != null) {
            RecommendItem recommendItem = null;
            Intent intent = null;
            Bundle extras = new Bundle();
            // Position 0 or less is the header row and maps to currentItem; other positions are
            // shifted by the list's header count, so position 3 with one header reads adapter
            // entry 2.
            if (position <= 0) {
                recommendItem = topicView.currentItem;
            } else if (position > 0) {
                recommendItem = topicView.adapter.getEntry(position - topicView.listView.getRefreshableView().getHeaderViewsCount());
            }
            if (recommendItem instanceof RecommendMblogItem) {
                intent = new Intent(parent.getContext(), MblogListForTopicActivity.class);
                extras.putSerializable(MblogListForTopicActivity.recommendListKey, recommendItem);
            } else if (recommendItem instanceof RecommendSearchQueryItem) {
                intent = new Intent(parent.getContext(), SearchResultActivity.class);
                extras.putString("result_search_word", ((RecommendSearchQueryItem) recommendItem).getQuery());
                extras.putInt("search_source", 7);
                extras.putBoolean("search_time_sort", ((RecommendSearchQueryItem) recommendItem).getTimeSort());
                // The query's extra field and text are logged as one comma-joined value.
                Logger.log(EventType.GO_TO_ONE_WEIBO_LIST.getValue(), ((RecommendSearchQueryItem) recommendItem).getExtra() + "," + ((RecommendSearchQueryItem) recommendItem).getQuery());
            }
            if (intent != null) {
                intent.putExtras(extras);
                baseActivity.launchForResult(intent, null);
                // Passing 0 for both animations launches the screen without a transition.
                baseActivity.overridePendingTransition(0, 0);
            }
        }
    }
}
