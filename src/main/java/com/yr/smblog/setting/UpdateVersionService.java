/*
 * Downloads an app update and opens the package installer when it finishes. onStartCommand builds
 * a progress notification from a custom layout and, unless a task is already running, starts a
 * DownloadTask for the URL in the intent. The task reports through the LoadListener methods:
 * onProgress moves the bar, onLoaded removes the notification and launches the installer, and
 * onError rewrites the title with a retry hint. Both finishing paths clear downloadTask and stop
 * the service. Every call uses notification id 7896, so each notify replaces the previous one.
 */
package com.yr.smblog.setting;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.IBinder;
import android.widget.RemoteViews;
import androidx.core.app.NotificationCompat;
import androidx.core.content.FileProvider;

import com.yr.cache.CachedFile;
import com.yr.cache.DownloadTask;
import com.yr.cache.LoadListener;
import com.yr.error.ErrorInfo;
import com.yr.log.Logger;
import com.yr.smblog.R;
import com.yr.smblog.rssdata.MblogAnimationActivity;
import com.yr.smblog.welcome.WelcomeActivity;

import java.io.File;
import java.io.IOException;

public class UpdateVersionService extends Service implements LoadListener {
    
    private String url;
    private File file;
    private NotificationManager notificationManager;
    private Notification notification;
    /**
     * Non-null while a download runs; onStartCommand checks it so that a repeated start does not
     * begin a second download.
     */
    private DownloadTask downloadTask = null;
    
    private Logger logger = new Logger("UpdateVersionService");
    

    @Override
    public void onProgress(int progress, String url) {
        // The bar's max is 100, so progress is read as a percentage: a value of 42 fills 42 of
        // 100.
        notification.contentView.setProgressBar(R.id.update_progress, 100, progress, false);
        notificationManager.notify(7896, notification);
    }

    @Override
    public void onLoaded(String url, CachedFile result) {
        // The progress entry is removed whether or not a file arrived.
        notificationManager.cancel(7896);
        file = result == null ? null : result.getFile();        
        if (file != null && file.exists()) {
            // chmod 644 makes the downloaded file readable by other processes, including the
            // installer that opens it.
            String command = "chmod 644 " + file.getPath();
            try {
                Runtime.getRuntime().exec(command);
            } catch (IOException e) {
                e.printStackTrace();
            }
            Intent installer = new Intent(Intent.ACTION_VIEW);
            // FLAG_ACTIVITY_NEW_TASK is needed to start an activity from a Service context. The
            // read grant lets the installer open the content URI.
            installer.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_GRANT_READ_URI_PERMISSION);
            installer.setAction(android.content.Intent.ACTION_VIEW);
            // 安装程序自Android 7.0起读content URI, 之前只读file URI
            Uri apk = Build.VERSION.SDK_INT >= Build.VERSION_CODES.N ? FileProvider.getUriForFile(this, getPackageName() + ".update", file) : Uri.fromFile(file);
            installer.setDataAndType(apk, "application/vnd.android.package-archive");
            this.startActivity(installer);
        }   
        // Cleared so that a later start on this instance would begin a new download.
        downloadTask = null;           
        this.stopSelf();
    }

    @Override
    public void onError(String url, ErrorInfo exception) {
        String errorHint = "";
        // Maps known codes to hints: 404 gives file not found, 9005 gives the fail message and
        // 9101 gives no response. Any other code leaves the hint empty, so the title is just the
        // update text plus the retry suffix.
        switch (exception.getCode()) {
            case 404:
                errorHint = getString(R.string.update_file_not_found);
                break;
            case 9005:
                errorHint = getString(R.string.update_file_fail); 
                break;
            case 9101:
                errorHint = getString(R.string.update_file_unresponse);
                break;
            default:
                errorHint = "";
                break;
        }
        // Unlike onLoaded, the notification is reposted rather than cancelled, so the failure
        // message stays visible after the service stops.
        notification.contentView.setTextViewText(R.id.update_notification_title, errorHint 
                + getString(R.string.settings_update_version) + getString(R.string.info_retry_later));
        notificationManager.notify(7896, notification);
        
        downloadTask = null;
        this.stopSelf();
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
    
    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        logger.debug("onStartCommand : " + intent + " : " + flags);
        notificationManager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
        // With no intent there is no URL to fetch, so any leftover notification is removed and the
        // service stops without restarting.
        if (intent == null) {
            notificationManager.cancel(7896);
            this.stopSelf();
            return START_NOT_STICKY;
        }
        boolean isUpdateRequired = intent.getBooleanExtra("com.updateversionservice.isupdaterequired", false);
        // Picks the screen that tapping the notification opens: WelcomeActivity when the update is
        // marked required, MblogAnimationActivity otherwise. FLAG_CANCEL_CURRENT replaces any
        // earlier pending intent with request code 0.
        PendingIntent contentIntent = isUpdateRequired ? PendingIntent.getActivity(this, 0, new Intent().setClass(this,
                WelcomeActivity.class), PendingIntent.FLAG_CANCEL_CURRENT) : PendingIntent.getActivity(this, 0,
                new Intent().setClass(this, MblogAnimationActivity.class), PendingIntent.FLAG_CANCEL_CURRENT);
        // A new notification is built on every start, and onProgress and onError write into this
        // field, so it has to be set before the download below can call back.
        notification = new NotificationCompat.Builder(this).setSmallIcon(android.R.drawable.stat_sys_download)
                .setTicker(getString(R.string.update_notification_downloading)).setWhen(System.currentTimeMillis())
                .setContentTitle(getString(R.string.settings_update_version))
                .setContentText(getString(R.string.settings_update_version)).setContentIntent(contentIntent)
                .setContent(new RemoteViews(getPackageName(), R.layout.update_notification)).build();
        url = intent.getStringExtra("com.updateversionservice.url");
        // Only a start with no running download creates a task. url is overwritten either way, but
        // an active task keeps the URL it was started with.
        if (downloadTask == null) {
            notification.contentView.setTextViewText(R.id.update_notification_title,
                    getString(R.string.update_notification_downloading));
            downloadTask = new DownloadTask(this);
            downloadTask.execute(new String[] { url });
            notification.contentView.setProgressBar(R.id.update_progress, 100, 0, false);
        }
        notificationManager.notify(7896, notification);

        // START_REDELIVER_INTENT makes the system restart the service with the same intent if it
        // is killed before stopSelf, so the download starts again.
        return START_REDELIVER_INTENT;
    }

}
