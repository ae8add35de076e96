/*
 * Starts loading the next page when the list's last item becomes visible. It builds and fetches
 * the same request as the tap path in FeedLoadMoreClickListener: feed name, description,
 * hideSearch, cursor and PAGE_SIZE, with the list's loadMoreCallback. Both paths share the list's
 * cursor and status.
 */
package com.yr.smblog.rssdata;

import com.yr.log.Logger;
import com.yr.pulltorefresh.library.OnLastItemVisibleListener;
import com.yr.smblog.request.RecommendRequest;
import com.yr.smblog.feed.MessageManager;

final class FeedLoadMoreListener implements OnLastItemVisibleListener {

    final RssListView outer;

    FeedLoadMoreListener(RssListView rssListView) {
        this.outer = rssListView;
    }

    @Override
    public final void onLastItemVisible() {
        // A page load is skipped while a pull-to-refresh is in progress, so a refresh and a page
        // load are not started together. The skipped event is dropped, not queued.
        if (!this.outer.getListView().isRefreshing()) {
            Logger.info("AnimationItemMblogListForRssView", "load more cursor = "
                + this.outer.loadMoreCursor);
            this.outer.updateLoadMoreStatus(LoadMoreStatus.enLoadMoreStatusLoading);

            RecommendRequest feedRequest =
                new RecommendRequest(this.outer.feed.getName(), this.outer.feed.getDescription(),
                    this.outer.hideSearch, this.outer.loadMoreCursor, RssListView.PAGE_SIZE);

            MessageManager.getInstance().fetch(feedRequest, this.outer.loadMoreCallback);
        }
    }
}
