/*
 * Binds the settings activity to the download service. On connect it stores the service and sets
 * boundFlag. If a download is Running, it re-attaches the activity's listener and restores the
 * progress bar from the service's total and progress; otherwise it hides the bar. Disconnect
 * clears only the service reference.
 */
package com.yr.smblog.setting;

import android.content.ComponentName;
import android.content.ServiceConnection;
import android.os.IBinder;

final class SettingServiceConnection
    implements ServiceConnection
{

    SettingServiceConnection(SettingActivity settingactivity)
    {
        activity = settingactivity;
    }

    @Override
    public final void onServiceConnected(ComponentName componentname, IBinder ibinder)
    {
        // Assumes the service hands back a ServiceBinder; any other binder type throws a
        // ClassCastException here.
        activity.downloadService = ((ServiceBinder)ibinder).getService();
        activity.boundFlag = true;
        if(activity.downloadService != null && TaskState.Running.equals(activity.downloadService.getState()))
        {
            activity.setDownloadProgressVisible(true);
            int total = activity.downloadService.getTotal();
            int progress = activity.downloadService.getProgress();
            // Re-attaching the listener is what lets progress from the running download reach this
            // activity again after a rebind.
            activity.downloadService.setListener(activity.downloadListener);
            activity.downloadProgressBar.setMax(total);
            activity.downloadProgressBar.setProgress(progress);
        } else
        {
            activity.setDownloadProgressVisible(false);
        }
    }

    @Override
    public final void onServiceDisconnected(ComponentName componentname)
    {
        activity.downloadService = null;
    }

    final SettingActivity activity;
}
