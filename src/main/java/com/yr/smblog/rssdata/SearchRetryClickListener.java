/*
 * Retry tap on the search list. When no error is showing, it repeats the search if feedInfo is
 * set, and otherwise refreshes the whole list.
 */
package com.yr.smblog.rssdata;

import android.view.View;

final class SearchRetryClickListener implements View.OnClickListener {

    final RssSearchListView outer;

    SearchRetryClickListener(RssSearchListView rssSearchListView) {
        this.outer = rssSearchListView;
    }

    @Override
    public final void onClick(View target) {
        if (!this.outer.isErrorShowing()) {

            if (this.outer.feedInfo != null) {
                this.outer.requestSearch();
            } else {
                this.outer.refreshList();
            }
        }
    }

}
