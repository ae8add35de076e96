/*
 * Reloads the owner's newest data when the user pulls from the top of the list.
 */
package com.yr.smblog.rssdata;

import com.yr.pulltorefresh.library.OnRefreshListener;
import com.yr.pulltorefresh.library.internal.PullMode;

final class TopicPullRefreshListener implements OnRefreshListener {

	TopicPullRefreshListener(TopicAnimationItemMblogListView owner) {
		this.owner = owner;
	}

	final TopicAnimationItemMblogListView owner;

	@Override
	public final void onRefresh(PullMode mode) {
		// Pulls from the end are ignored here; paging is triggered elsewhere.
		if (mode == PullMode.PULL_FROM_START)
			owner.loadNewData();
	}

}
