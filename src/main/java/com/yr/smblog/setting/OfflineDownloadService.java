/*
 * Runs an offline cache download as an Android service and reports on it through notifications and
 * to one TaskListener supplied by a bound screen. A client calls startDownload, which moves the
 * state from Idle to Running and starts the service so it keeps running after the screen unbinds.
 * It then executes a CacheTask whose callbacks land in onProgress, onResult, onError or
 * onFinished. Each of the three end callbacks posts a final status notification, resets the state
 * to Idle, forwards to the listener and stops the service. getProgress, getTotal and getState let
 * a screen that binds later redraw the current run.
 */
package com.yr.smblog.setting;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.os.IBinder;
import androidx.core.app.NotificationCompat;

import com.yr.error.ErrorInfo;
import com.yr.log.Logger;
import com.yr.smblog.R;
import com.yr.smblog.logger.EventType;
import com.yr.smblog.welcome.WelcomeActivity;
import com.yr.util.AppContext;

public class OfflineDownloadService extends Service implements TaskListener {
    
	private ServiceBinder binder = new ServiceBinder(this);
    /**
     * Only startDownload moves this to Running, and onFinished, onError and onResult put it back
     * to Idle; a second startDownload while Running is refused.
     */
    private TaskState state = TaskState.Idle;
    private CacheTask downloadTask = null;
    /**
     * Replaced by both startDownload and setListener, so only the most recent screen hears
     * callbacks; it may be null, and every forward checks for that.
     */
    private TaskListener listener = null;
    /**
     * Assigned only in startDownload, before its first onProgress call; showNotification and
     * onProgress both post through it, so neither may run before a download has been started.
     */
    private NotificationManager notificationManager;
    
    /**
     * Both builders are created lazily and reused, and both post under the same notification id,
     * so a final status notification replaces the progress bar.
     */
    NotificationCompat.Builder progressBuilder = null;
    NotificationCompat.Builder statusBuilder = null;

    /**
     * A plain assignment with no side effects, so a state change never notifies the listener by
     * itself.
     */
    private void setState(TaskState newState) {
        if (state != newState) {
            this.state = newState;
        }
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        // START_NOT_STICKY means the system does not recreate the service after killing it, so a
        // download only begins through startDownload.
        return START_NOT_STICKY;
    }

    
    /**
     * Synchronized on the service, like onProgress, so a status post and a progress post to the
     * shared id never run at the same time.
     */
    private synchronized void showNotification(final String tick, final String title, final String text) {  
        if(statusBuilder == null) {
            statusBuilder = new NotificationCompat.Builder(AppContext.getContext())
                .setSmallIcon(R.drawable.app_icon).setContentIntent(createContentIntent());
        }
        statusBuilder.setTicker(tick).setSmallIcon(R.drawable.app_icon).setContentTitle(title).setContentText(text).setWhen(System.currentTimeMillis());
        Notification info = statusBuilder.build();
        notificationManager.notify(7891, info);
    }
    
    private PendingIntent createContentIntent() {
        Intent fakeMain = new Intent(this, WelcomeActivity.class); // 使用欢迎页面
        fakeMain.setAction(Intent.ACTION_MAIN);
        fakeMain.addCategory(Intent.CATEGORY_LAUNCHER);
        // Request code 0 and no flags; tapping either notification opens WelcomeActivity as a
        // launcher entry.
        PendingIntent contentIntent = PendingIntent.getActivity(this, 0, fakeMain, 0);
        return contentIntent;
    }
    
    @Override
    public final void onFinished() {
        String cancelMessage = getString(R.string.offline_download_cancel);
        showNotification(cancelMessage, cancelMessage, "");
        setState(TaskState.Idle);
        if(listener != null) {
            listener.onFinished();
        }
        stopSelf();// 算作cancel
        Logger.log(EventType.OFF_LINE_DOWNLOAD_CANCEL.getValue());
    }

    @Override
    public final synchronized void onProgress(int progress, int max) {
        if(progressBuilder == null) {
            progressBuilder = new NotificationCompat.Builder(AppContext.getContext()).setSmallIcon(R.drawable.app_icon).setContentIntent(createContentIntent());
        }
        String title = getString(R.string.offline_download_start);
        // setProgress(max, progress, false) draws a determinate bar; the first call from
        // startDownload passes 0 of Integer.MAX_VALUE, which shows an empty bar until the task
        // reports a real total.
        progressBuilder.setContentTitle(title).setProgress(max, progress, false).setWhen(System.currentTimeMillis());
        Notification info = progressBuilder.build();
        notificationManager.notify(7891, info);
        if(listener != null) {
            listener.onProgress(progress, max);
        }
    }

    @Override
    public final void onError(ErrorInfo error) {
        String failedMessage = getString(R.string.offline_download_fail);
        showNotification(failedMessage, failedMessage, getString(R.string.offline_download_error_msg));
        setState(TaskState.Idle);
        if(listener != null) {
            listener.onError(error);
        }
        stopSelf();
        Logger.log(EventType.OFF_LINE_DOWNLOAD_FAILED.getValue());
    }

    @Override
    public final void onResult(TaskResult result) {
        String completeMessage;
        // Example: total 10 with itemCount 0 gives the complete title with the no-cache text,
        // total 10 with itemCount 3 gives the success text, and total 0 or a null result gives the
        // fail title and fail text.
        if (result != null && result.getTotal() > 0) {
            completeMessage = getString(R.string.offline_download_complete);
        } else {
            completeMessage = getString(R.string.offline_download_fail);
        }
        String resultMsg = "";
        if(result != null && result.getTotal() > 0) {
            resultMsg = (result.getItemCount() > 0 ? getString(R.string.offline_download_success_msg) : getString(R.string.offline_download_no_cache_msg));
        } else {
            resultMsg = getString(R.string.offline_download_fail_msg);
        }
        showNotification(completeMessage, completeMessage, resultMsg);
        setState(TaskState.Idle);
        if (listener != null) {
            listener.onResult(result);
        }
        stopSelf();
    }

    public final void startDownload(TaskListener listener) {
        this.listener = listener;
        // When already Running, the new listener is still stored and then receives onError(null)
        // with no ErrorInfo, so listeners must accept a null error.
        if (state.equals(TaskState.Idle)) {
            setState(TaskState.Running);
            startService(new Intent(this, OfflineDownloadService.class));// 下载期间不随设置页面解绑而停止
            // Fetched here, before onProgress, because that call posts a notification through it.
            notificationManager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);   
            onProgress(0, Integer.MAX_VALUE);// 触发进度显示
            // A new CacheTask for each run; passing the service makes the task's callbacks reach
            // the methods above.
            downloadTask = new CacheTask(this);
            downloadTask.execute();
            Logger.log(EventType.OFF_LINE_DOWNLOAD_START.getValue());
        } else if (this.listener != null) {
            this.listener.onError(null);
        }
    }

    public final void cancelDownload() {
        // downloadTask is never cleared, so after a run it still points at the last task.
        if (downloadTask != null) {
            downloadTask.cancel();
        }
    }

    public final void setListener(TaskListener listener) {
        this.listener = listener;
    }
    
    public final int getProgress() {
        return downloadTask == null ? 0 : downloadTask.getProgress();
    }
    
    public final int getTotal() {
        // With no task this returns Integer.MAX_VALUE and getProgress returns 0, the same pair the
        // initial onProgress call uses, so a caller drawing progress over total sees an empty bar
        // either way.
        return downloadTask == null ? Integer.MAX_VALUE : downloadTask.getTotal();
    }
    
    public final TaskState getState() {
        return this.state;
    }

    @Override
    public IBinder onBind(Intent intent) {
        return binder;
    }
}
