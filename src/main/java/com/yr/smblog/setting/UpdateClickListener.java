/*
 * Update-dialog button action that starts the update through the settings activity's version
 * checker.
 */
package com.yr.smblog.setting;

import com.yr.view.dialog.DialogClickListener;

final class UpdateClickListener implements DialogClickListener {
    private final UpdateCheckCallback callback;

    UpdateClickListener(UpdateCheckCallback callback) {
        this.callback = callback;
    }

    @Override
    public void onClick() {
        callback.settingActivity.versionChecker.startUpdate(callback.settingActivity);
    }
}
