/*
 * Routes task callbacks to the settings screen: error, finished and result all hide the download
 * progress bar, while progress updates set its max and value.
 */
package com.yr.smblog.setting;

import com.yr.error.ErrorInfo;

final class SettingTaskListener
    implements TaskListener
{

    SettingTaskListener(SettingActivity settingactivity)
    {
        activity = settingactivity;
    }

    @Override
    public final void onError(ErrorInfo errorinfo)
    {
        activity.setDownloadProgressVisible(false);
    }

    @Override
    public final void onFinished()
    {
        activity.setDownloadProgressVisible(false);
    }

    @Override
    public final void onProgress(int progress, int max)
    {
        // Max is set before progress, because ProgressBar clamps the progress to the current max.
        activity.downloadProgressBar.setMax(max);
        activity.downloadProgressBar.setProgress(progress);
    }

    @Override
    public final void onResult(TaskResult taskresult)
    {
        activity.setDownloadProgressVisible(false);
    }

    final SettingActivity activity;
}
