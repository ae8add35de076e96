/*
 * Dialog button action that opens the system access point name (APN) settings screen from the
 * add-account activity.
 */
package com.yr.smblog.setting;

import android.content.Intent;

import com.yr.view.dialog.DialogClickListener;

final class OpenApnSettingsListener implements DialogClickListener {
    private final AddShareAccountActivity activity;

    OpenApnSettingsListener(AddShareAccountActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick() {
        activity.startActivity(new Intent(android.provider.Settings.ACTION_APN_SETTINGS));
    }
}
