/*
 * Handles a failed version check on the UI thread: while checkingVersion is set it closes the
 * progress dialog, re-enables the check-version row and shows a retry toast.
 */
package com.yr.smblog.setting;

import android.widget.Toast;

import com.yr.smblog.R;
import com.yr.smblog.dialog.DialogFactory;

final class ShowUpdateFailedRunnable implements Runnable {
    private final UpdateCheckCallback updateCheckCallback;

    ShowUpdateFailedRunnable(UpdateCheckCallback updateCheckCallback) {
        this.updateCheckCallback = updateCheckCallback;
    }

    @Override
    public void run() {
        // When checkingVersion is false nothing happens, so the dialog and row stay as they are.
        if (updateCheckCallback.settingActivity.checkingVersion) {
            updateCheckCallback.settingActivity.checkVersionDialog.dismiss();
            updateCheckCallback.settingActivity.checkVersionLayout.setEnabled(true);
            DialogFactory.makeToastWithDuration(updateCheckCallback.settingActivity,
                    updateCheckCallback.settingActivity.getString(R.string.error_retry_get_version_info),
                    Toast.LENGTH_SHORT).show();
        }
    }
}
