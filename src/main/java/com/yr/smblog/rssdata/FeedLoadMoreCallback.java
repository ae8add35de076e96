/*
 * Receives the result of an RssListView load-more fetch and updates that view's list and load-more
 * footer. An error shows a toast and puts the footer back to its clickable state so the user can
 * try again.
 */
package com.yr.smblog.rssdata;

import com.yr.f.http.ApiListener;
import com.yr.smblog.cache.Draft;

final class FeedLoadMoreCallback implements ApiListener {

    final RssListView outer;

    FeedLoadMoreCallback(RssListView rssListView) {
        this.outer = rssListView;
    }

    @Override
    public final void onError(int code) {
        this.outer.showLoadErrorToast();
        this.outer.updateLoadMoreStatus(LoadMoreStatus.enLoadMoreStatusClick);
    }

    @Override
    public final void onSuccess(Object response) {
        Draft draft = (Draft) response;
        if (draft != null && draft.getItems() != null && draft.getItems().size() > 0) {
            this.outer.loadMoreCursor = draft.getTitle();
            // addUniqueItems returns the count actually added; a page of 10 items that are all
            // already listed returns 0 and is handled as the end of the data, which hides the
            // footer.
            if (this.outer.getAdapter().addUniqueItems(draft.getItems()) > 0) {
                this.outer.refreshListItems();

                this.outer.updateLoadMoreStatus(LoadMoreStatus.enLoadMoreStatusClick);
            } else {
                this.outer.showEmptyDataToast();
                this.outer.updateLoadMoreStatus(LoadMoreStatus.enLoadMoreStatusHide);
            }
        } else {
            this.outer.showEmptyDataToast();
            this.outer.updateLoadMoreStatus(LoadMoreStatus.enLoadMoreStatusHide);
        }
    }

}
