/*
 * Manual paging on click: shows the loading state, drains up to ten buffered entries from the
 * owner's list and loads their topics, or shows an empty toast and hides load-more when nothing is
 * left.
 */
package com.yr.smblog.rssdata;

import android.view.View;

import java.util.ArrayList;
import java.util.List;

final class TopicReloadClickListener implements View.OnClickListener {

	TopicReloadClickListener(TopicAnimationItemMblogListView owner) {
		this.owner = owner;
	}

	final TopicAnimationItemMblogListView owner;

	@Override
	public final void onClick(View v) {
		ArrayList list = new ArrayList();
		owner.updateLoadMoreStatus(LoadMoreStatus.enLoadMoreStatusLoading);
		if (owner.mblogList != null) {
			list = owner.mblogList.drainBuffer(10);
		}
		if (list.size() > 0) {
			owner.topicDataManager.loadTopics(list);
		} else {
			owner.showEmptyDataToast();
			owner.updateLoadMoreStatus(LoadMoreStatus.enLoadMoreStatusHide);
		}

	}

}
