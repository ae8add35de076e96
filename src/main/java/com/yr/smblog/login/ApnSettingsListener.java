package com.yr.smblog.login;

import android.content.Intent;
import android.provider.Settings;

import com.yr.view.dialog.DialogClickListener;

/**
 * Dialog click handler that opens the system APN settings screen from the login activity, so the
 * user can change mobile network access point settings.
 */
final class ApnSettingsListener implements DialogClickListener {

    final LoginActivity activity;

    ApnSettingsListener(LoginActivity a) {
        super();
        activity = a;
    }

    @Override
    public final void onClick() {
        Intent intent = new Intent(Settings.ACTION_APN_SETTINGS);
        activity.startActivity(intent);
    }
}
