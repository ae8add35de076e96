/*
 * Runnable that asks the add-account activity to refresh the bind states it shows.
 */
package com.yr.smblog.setting;

final class ShareAccountInitRunnable implements Runnable {
    private final AddShareAccountActivity activity;

    ShareAccountInitRunnable(AddShareAccountActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        activity.refreshBindStates();
    }
}
