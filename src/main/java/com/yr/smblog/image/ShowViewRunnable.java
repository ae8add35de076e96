/*
 * Runnable that makes the activity's progress text visible when it runs.
 */
package com.yr.smblog.image;

import android.view.View;

final class ShowViewRunnable implements Runnable {
    final ImageActivity activity;

    ShowViewRunnable(ImageActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void run() {
        activity.progressText.setVisibility(View.VISIBLE);
    }
}
