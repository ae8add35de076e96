/*
 * Reacts to a pull-to-refresh gesture. Only a pull from the start does anything: with a feed set
 * it reloads that feed from the top, and with no feed it falls back to a plain list refresh.
 */
package com.yr.smblog.rssdata;

import com.yr.pulltorefresh.library.OnRefreshListener;
import com.yr.pulltorefresh.library.internal.PullMode;

final class FeedRefreshListener implements OnRefreshListener {

    final RssListView outer;

    FeedRefreshListener(RssListView rssListView) {
        this.outer = rssListView;
    }

    @Override
    public final void onRefresh(PullMode refreshView) {
        if (refreshView == PullMode.PULL_FROM_START) {
            if (null != this.outer.feed) {
                // The refreshing flag is set before the reload is started.
                this.outer.isRefreshing = true;
                this.outer.resetScroll(this.outer.feed, true);
            } else {
                this.outer.refreshList();
            }
        }
    }

}
