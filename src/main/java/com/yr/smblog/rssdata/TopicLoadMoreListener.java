package com.yr.smblog.rssdata;

import java.util.ArrayList;
import java.util.List;

import com.yr.pulltorefresh.library.a_2;

final class TopicLoadMoreListener implements a_2 {

	TopicLoadMoreListener(TopicAnimationItemMblogListView owner) {
		this.owner = owner;
	}

	final TopicAnimationItemMblogListView owner;

	@Override
	public final void a() {
		if (!owner.getListView().m()) {

			List list = new ArrayList();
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

}
