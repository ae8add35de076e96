/*
 * Handles a tap on the load-more control of an RssListView. It first puts the list into the
 * loading status. It then builds a request from the feed's name and description, the list's
 * hideSearch flag, its loadMoreCursor and the fixed PAGE_SIZE. The request is fetched through
 * MessageManager, and the list's loadMoreCallback is passed along as the callback.
 */
package com.yr.smblog.rssdata;

import android.view.View;

import com.yr.log.Logger;
import com.yr.smblog.request.RecommendRequest;
import com.yr.smblog.feed.MessageManager;

final class FeedLoadMoreClickListener implements View.OnClickListener {

    final RssListView outer;

    FeedLoadMoreClickListener(RssListView rssListView) {
        this.outer = rssListView;
    }

    @Override
    public final void onClick(View v) {
        Logger.info("AnimationItemMblogListForRssView", "load more cursor = "
            + this.outer.loadMoreCursor);

        this.outer.updateLoadMoreStatus(LoadMoreStatus.enLoadMoreStatusLoading);

        // The cursor is read from the list at tap time, so each tap pages from wherever the list
        // currently stands.
        RecommendRequest feedRequest =
            new RecommendRequest(this.outer.feed.getName(), this.outer.feed.getDescription(),
                this.outer.hideSearch, this.outer.loadMoreCursor, RssListView.PAGE_SIZE);

        MessageManager.getInstance().fetch(feedRequest, this.outer.loadMoreCallback);
    }
}
