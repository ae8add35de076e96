/*
 * Retry tap on the feed list. When no error is showing, it reloads the current feed from the top.
 */
package com.yr.smblog.rssdata;

import android.view.View;

final class FeedRetryClickListener implements View.OnClickListener {

    final RssListView outer;

    FeedRetryClickListener(RssListView rssListView) {
        this.outer = rssListView;
    }

    @Override
    public final void onClick(View target) {
        if (!this.outer.isErrorShowing()) {
            this.outer.resetScroll(this.outer.feed, true);
        }
    }

}
