package com.yr.smblog.setting;

final class UpdateProgressRunnable
    implements Runnable
{

    UpdateProgressRunnable(UserInfoListener userinfolistener)
    {
        parent = userinfolistener;
    }

    @Override
    public final void run()
    {
        parent.activity.downloadProgressBar.setMax(0x7fffffff);
        parent.activity.downloadProgressBar.setProgress(0);
        parent.activity.downloadService.cancelDownload();
    }

    final UserInfoListener parent;
}
