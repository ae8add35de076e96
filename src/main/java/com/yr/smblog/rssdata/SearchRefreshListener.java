/*
 * Handles pulls on the search list. A pull from the top reloads page one through resetScroll; a
 * pull from the bottom fetches the next page the same way SearchLoadMoreListener does.
 */
package com.yr.smblog.rssdata;

import com.yr.pulltorefresh.library.OnRefreshListener;
import com.yr.pulltorefresh.library.internal.PullMode;
import com.yr.smblog.request.SearchRequest;
import com.yr.smblog.feed.SearchMblogManager;

final class SearchRefreshListener implements OnRefreshListener {

    final RssSearchListView outer;

    SearchRefreshListener(RssSearchListView rssSearchListView) {
        this.outer = rssSearchListView;
    }

    @Override
    public final void onRefresh(PullMode refreshView) {
        if (refreshView == PullMode.PULL_FROM_START) {
            // With no query item yet there is nothing to reload, so only refreshList is called.
            if (null != this.outer.feedInfo) {
                // The flag is set before resetScroll so requestSearch skips the full-page loading
                // state; refresh=true makes resetScroll go to the network when one is available.
                this.outer.refreshing = true;
                this.outer.resetScroll(this.outer.feedInfo, true);
            } else {
                this.outer.refreshList();
            }
        } else if (refreshView == PullMode.PULL_FROM_END) {
            this.outer.updateLoadMoreStatus(LoadMoreStatus.enLoadMoreStatusLoading);

            SearchRequest request =
                new SearchRequest(outer.feedInfo.getQuery(), outer.feedInfo.getExtra(),
                    outer.searchWord, RssSearchListView.PAGE_SIZE);
            request.setFilterByTopic(this.outer.feedInfo.getTimeSort());
            request.setUser(this.outer.feedInfo.getAccount());

            SearchMblogManager.getInstance().fetch(request, this.outer.loadCallback);
        }
    }

}
