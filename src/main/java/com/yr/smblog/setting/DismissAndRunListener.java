/*
 * Dialog button action that closes its dialog and then starts the offline download in the settings
 * activity.
 */
package com.yr.smblog.setting;

import com.yr.view.dialog.AppDialog;
import com.yr.view.dialog.DialogClickListener;

final class DismissAndRunListener implements DialogClickListener {
    private final SettingActivity settingActivity;
    private final AppDialog dialog;

    DismissAndRunListener(SettingActivity settingActivity, AppDialog dialog) {
        this.settingActivity = settingActivity;
        this.dialog = dialog;
    }

    @Override
    public void onClick() {
        // The dialog is dismissed before the download starts.
        this.dialog.dismiss();
        settingActivity.startOfflineDownload();
    }
}
