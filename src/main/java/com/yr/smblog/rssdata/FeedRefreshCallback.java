/*
 * Receives the result of RssListView's first-page fetch and replaces the list with it.
 * isRefreshing tells a pull-to-refresh apart from an initial load. During a refresh, failures show
 * only a toast and keep the current list; otherwise a full-page error or empty state is shown.
 */
package com.yr.smblog.rssdata;

import com.yr.f.http.ApiListener;
import com.yr.smblog.cache.Draft;

final class FeedRefreshCallback implements ApiListener {

    final RssListView outer;

    FeedRefreshCallback(RssListView rssListView) {
        this.outer = rssListView;
    }

    @Override
    public final void onError(int code) {
        if (!this.outer.isRefreshing) {
            this.outer.showErrorPage(true, ErrorPageStatus.enErrorPageStatusErrorNet);
        } else {
            this.outer.showLoadErrorToast();
        }

        // Both outcomes call refreshList and then clear isRefreshing, so the next fetch starts as
        // a plain load unless the flag is set again.
        this.outer.refreshList();
        this.outer.isRefreshing = false;
    }

    @Override
    public final void onSuccess(Object response) {
        Draft draft = (Draft) response;
        if (draft != null && draft.getItems() != null && draft.getItems().size() > 0) {
            if (!this.outer.isRefreshing) {
                this.outer.showErrorPage(false, ErrorPageStatus.enErrorPageStatusLoading);
            }

            this.outer.loadMoreCursor = draft.getTitle();
            this.outer.getAdapter().replaceItems(draft.getItems());
            this.outer.refreshListItems();
        } else {
            if (!this.outer.isRefreshing) {
                this.outer.showErrorPage(true, ErrorPageStatus.enErrorPageStatusEmptyData);
            } else {
                this.outer.showEmptyDataToast();
            }
        }

        this.outer.refreshList();
        this.outer.isRefreshing = false;
    }

}
