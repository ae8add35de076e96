/*
 * Runnable that, when run, calls hideControls on the activity it was built with.
 */
package com.yr.smblog.image;

final class DelayedHideRunnable implements Runnable {
    final ImageActivity activity;

    DelayedHideRunnable(ImageActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void run() {
        activity.hideControls();
    }
}
