/*
 * Fetches the next page of search results when the last list item becomes visible, using the
 * view's current query settings and searchWord cursor, and reports to the view's shared
 * loadCallback.
 */
package com.yr.smblog.rssdata;

import com.yr.pulltorefresh.library.OnLastItemVisibleListener;
import com.yr.smblog.request.SearchRequest;
import com.yr.smblog.feed.SearchMblogManager;

final class SearchLoadMoreListener implements OnLastItemVisibleListener {

    final RssSearchListView outer;

    SearchLoadMoreListener(RssSearchListView rssSearchListView) {
        this.outer = rssSearchListView;
    }

    @Override
    public final void onLastItemVisible() {
        // Ignored during a pull-to-refresh; otherwise the footer is set to loading before the
        // fetch starts.
        if (!this.outer.listView.isRefreshing()) {

            this.outer.updateLoadMoreStatus(LoadMoreStatus.enLoadMoreStatusLoading);

            SearchRequest request =
                new SearchRequest(this.outer.feedInfo.getQuery(), this.outer.feedInfo.getExtra(),
                    this.outer.searchWord, RssSearchListView.PAGE_SIZE);

            request.setFilterByTopic(this.outer.feedInfo.getTimeSort());
            request.setUser(this.outer.feedInfo.getAccount());

            SearchMblogManager.getInstance().fetch(request, this.outer.loadCallback);
        }
    }
}
