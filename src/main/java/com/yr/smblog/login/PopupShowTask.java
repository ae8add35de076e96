package com.yr.smblog.login;

import android.view.Gravity;

/**
 * Runnable that shows the login activity's popup window at the bottom center of the anchor view's
 * window, 90 pixels up from the bottom edge.
 */
final class PopupShowTask implements Runnable {

    final LoginActivity activity;

    PopupShowTask(LoginActivity a) {
        super();
        activity = a;
    }

    @Override
    public final void run() {
        activity.popupWindow.showAtLocation(activity.anchorView, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL,
                0, 90);
    }
}
