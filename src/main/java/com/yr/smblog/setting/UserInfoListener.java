/*
 * Watches login state changes. When the user-info model changes while a bound download service is
 * Running, it cancels that download and resets the bar through CancelDownloadRunnable.
 */
package com.yr.smblog.setting;

import com.yr.login.LoginStateObserver;
import com.yr.login.ModelType;

final class UserInfoListener
    implements LoginStateObserver
{

    UserInfoListener(SettingActivity settingactivity)
    {
        activity = settingactivity;
    }

    @Override
    public final void onStateChanged(ModelType modeltype)
    {
        if(ModelType.USER_INFO_MODEL.equals(modeltype) && activity.boundFlag && activity.downloadService != null && TaskState.Running.equals(activity.downloadService.getState()))
            activity.runOnUiThread(new CancelDownloadRunnable(this));
    }

    final SettingActivity activity;
}
