/*
 * Restores the top bar's drop arrow to its collapsed image whenever the sort-and-filter popup
 * closes, whether it is closed by the arrow, by Back or by an outside touch.
 */
package com.yr.smblog.search;

import android.widget.PopupWindow;
import com.yr.smblog.R;

final class DismissListener implements PopupWindow.OnDismissListener {
    final SearchResultActivity activity;

    DismissListener(SearchResultActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onDismiss() {
        this.activity.dropArrow.setImageDrawable(this.activity.getResources().getDrawable(R.drawable.see_more));
    }
}
