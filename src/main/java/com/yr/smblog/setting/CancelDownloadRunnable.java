/*
 * Runnable posted to the UI thread that resets the settings screen's download progress bar and
 * cancels the download service's current download.
 */
package com.yr.smblog.setting;

final class CancelDownloadRunnable
    implements Runnable
{

    CancelDownloadRunnable(UserInfoListener userinfolistener)
    {
        parent = userinfolistener;
    }

    @Override
    public final void run()
    {
        parent.activity.downloadProgressBar.setMax(Integer.MAX_VALUE);
        parent.activity.downloadProgressBar.setProgress(0);
        parent.activity.downloadService.cancelDownload();
    }

    final UserInfoListener parent;
}
