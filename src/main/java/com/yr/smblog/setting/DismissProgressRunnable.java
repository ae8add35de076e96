/*
 * Run on the UI thread after a version check completes: hides the settings screen's version-check
 * progress dialog and re-enables the check-version row so another check can be started.
 */
package com.yr.smblog.setting;

final class DismissProgressRunnable implements Runnable {
    final UpdateCheckCallback updateCheckCallback;

    DismissProgressRunnable(UpdateCheckCallback updateCheckCallback) {
        this.updateCheckCallback = updateCheckCallback;
    }

    @Override
    public void run() {
        updateCheckCallback.settingActivity.checkVersionDialog.dismiss();
        updateCheckCallback.settingActivity.checkVersionLayout.setEnabled(true);
    }
}
