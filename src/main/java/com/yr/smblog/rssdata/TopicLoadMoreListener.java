/*
 * When the last row becomes visible, drains up to ten buffered entries from the owner's list and
 * requests their topics; if none remain, it shows an empty toast and hides load-more.
 */
package com.yr.smblog.rssdata;

import java.util.ArrayList;
import java.util.List;

import com.yr.pulltorefresh.library.OnLastItemVisibleListener;

final class TopicLoadMoreListener implements OnLastItemVisibleListener {

	TopicLoadMoreListener(TopicAnimationItemMblogListView owner) {
		this.owner = owner;
	}

	final TopicAnimationItemMblogListView owner;

	@Override
	public final void onLastItemVisible() {
		// No paging happens while a pull-to-refresh is in progress.
		if (!owner.getListView().isRefreshing()) {

			ArrayList list = new ArrayList();
			owner.updateLoadMoreStatus(LoadMoreStatus.enLoadMoreStatusLoading);

			// With a null mblogList the list stays empty, so the else branch hides the footer.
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

}
