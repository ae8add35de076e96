/*
 * Runnable that shows the search feed guide layout as a popup over the result view, passing that
 * view's height, which is zero if it has not yet been laid out.
 */
package com.yr.smblog.search;

import com.yr.skin.PopupHelper;
import com.yr.smblog.R;
import com.yr.smblog.SmblogApplication;

final class ShowResultPopupTask implements Runnable {
    final SearchResultActivity activity;

    ShowResultPopupTask(SearchResultActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void run() {
        PopupHelper.show(SmblogApplication.getInstance(), this.activity.resultView, R.layout.search_feed_guide, this.activity.resultView.getHeight());
    }
}
