package com.yr.smblog.rssdata;

import com.yr.pulltorefresh.library.i;
import com.yr.pulltorefresh.library.internal.k;

final class TopicPullRefreshListener implements i {

	TopicPullRefreshListener(TopicAnimationItemMblogListView owner) {
		this.owner = owner;
	}

	final TopicAnimationItemMblogListView owner;

	@Override
	public final void a(k mode) {
		if (mode == k.PULL_FROM_START)
			owner.loadNewData();
	}

}
