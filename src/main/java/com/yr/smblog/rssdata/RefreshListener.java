/*
 * Pull-to-refresh listener for the subscription list. A pull from the start reloads the keyword
 * data, and SubscriptUpdateCallback then rebinds the view and ends the refresh; a pull from the
 * end does nothing.
 */
package com.yr.smblog.rssdata;

import com.yr.pulltorefresh.library.OnRefreshListener;
import com.yr.pulltorefresh.library.internal.PullMode;
import com.yr.smblog.feed.KeywordManager;

final class RefreshListener implements OnRefreshListener {
	final MySubscriptView owner;

	RefreshListener(MySubscriptView owner) {
		this.owner = owner;
	}

	@Override
	public final void onRefresh(PullMode mode) {
		if (mode == PullMode.PULL_FROM_START) {
			KeywordManager.getInstance().applyData(new SubscriptUpdateCallback(this), true);
		} else if (mode == PullMode.PULL_FROM_END) {
		}
	}
}
