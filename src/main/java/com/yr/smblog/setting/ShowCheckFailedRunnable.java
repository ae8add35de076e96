/*
 * Shows a version-info error toast on the UI thread, but only while checkingVersion is set;
 * otherwise it does nothing.
 */
package com.yr.smblog.setting;

import android.widget.Toast;

import com.yr.smblog.R;
import com.yr.smblog.dialog.DialogFactory;

final class ShowCheckFailedRunnable implements Runnable {
    private final UpdateCheckCallback updateCheckCallback;

    ShowCheckFailedRunnable(UpdateCheckCallback updateCheckCallback) {
        this.updateCheckCallback = updateCheckCallback;
    }

    @Override
    public void run() {
        // The progress dialog is left alone here because UpdateCheckCallback posts
        // DismissProgressRunnable ahead of this runnable when checkingVersion is set.
        if (updateCheckCallback.settingActivity.checkingVersion)
            DialogFactory.makeToastWithDuration(updateCheckCallback.settingActivity,
                    updateCheckCallback.settingActivity.getString(R.string.error_get_version_info),
                    Toast.LENGTH_SHORT).show();
    }
}
