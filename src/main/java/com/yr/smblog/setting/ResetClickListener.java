/*
 * Dialog confirmation handler that shows the loading dialog, logs the user out and clears the
 * login entry in settings.
 */
package com.yr.smblog.setting;

import com.yr.login.LoginManager;
import com.yr.view.dialog.DialogClickListener;

final class ResetClickListener
    implements DialogClickListener
{

    ResetClickListener(SettingActivity settingactivity)
    {
        activity = settingactivity;
    }

    @Override
    public final void onClick()
    {
        activity.loadingDialog.show();
        LoginManager.logout();
        activity.loginItem.setValue("");
        // The refresh runs after the value is cleared, so the row starts from an empty value.
        activity.refreshLoginItem();
    }

    final SettingActivity activity;
}
