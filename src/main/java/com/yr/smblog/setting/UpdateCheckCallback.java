/*
 * Receives version-check results for the settings screen. Failure posts ShowUpdateFailedRunnable;
 * a result first posts DismissProgressRunnable when checkingVersion is set, then acts on the
 * status. A required update always shows the update dialog, an updatable one shows a dialog with
 * an update button only while checking and always reveals the arrow icon, and any other status
 * posts ShowCheckFailedRunnable.
 */
package com.yr.smblog.setting;

import android.view.View;

import com.yr.smblog.dialog.DialogShower;
import com.yr.smblog.update.UpdateCheckListener;
import com.yr.smblog.update.UpdateStatus;

final class UpdateCheckCallback implements UpdateCheckListener {
    final SettingActivity settingActivity;

    UpdateCheckCallback(SettingActivity settingActivity) {
        this.settingActivity = settingActivity;
    }

    @Override
    public void onCheckFailed() {
        settingActivity.runOnUiThread(new ShowUpdateFailedRunnable(this));
    }

    @Override
    public void onChecked(UpdateStatus status) {
        if (settingActivity.checkingVersion) {
            settingActivity.runOnUiThread(new DismissProgressRunnable(this));
        }
        if (status == UpdateStatus.UPDATE_REQUIRED) {
            // Shown whether or not checkingVersion is set, and without an update click listener.
            DialogShower.showDialog(settingActivity, settingActivity.versionChecker.getNewVersion(),
                    settingActivity.versionChecker.getDownloadUrl());
        } else if (status == UpdateStatus.UPDATABLE) {
            if (settingActivity.checkingVersion)
                DialogShower.showDialog(settingActivity, settingActivity.versionChecker.getNewVersion(), 
                        settingActivity.versionChecker.getDownloadUrl(), new UpdateClickListener(this));
            // The arrow is shown for an updatable version even when no check was in progress.
            settingActivity.arrowIcon.setVisibility(View.VISIBLE);
        } else {
            settingActivity.runOnUiThread(new ShowCheckFailedRunnable(this));
        }
    }
}
