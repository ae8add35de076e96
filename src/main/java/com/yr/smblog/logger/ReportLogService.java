/*
 * Runs a repeating log-report cycle. A start command with msg_type 1 uploads crash logs if
 * enabled, clears the log directory, and, when behaviour logging is enabled, clears and uploads
 * behaviour logs. Every start command then sets an alarm 30 minutes ahead that broadcasts to
 * ReportLogReceiver, which starts this service again with msg_type 1 and so closes the loop.
 */
package com.yr.smblog.logger;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.os.Environment;
import android.os.IBinder;
import android.os.SystemClock;

import com.yr.log.Logger;
import com.yr.util.FileCleaner;
import com.yr.util.LogSender;
import com.yr.smblog.AppConfig;
import com.yr.storage.ReportPaths;

import java.util.Date;

public class ReportLogService extends Service {
    private Logger logger = new Logger("ReportLogService");
    
    private AlarmManager alarmManager = null;
    
    private PendingIntent pi = null;
    
    /**
     * Delay between reports in milliseconds: 30 * 60 * 1000 = 1,800,000 ms.
     */
    private static long reportInterval = 30 * 60 * 1000;
    
    @Override
    public void onCreate() {
        super.onCreate();
        logger.debug("onCreate");
        
        // Must be set before scheduleNextReport runs; onCreate always precedes onStartCommand.
        alarmManager = (AlarmManager) getSystemService(Context.ALARM_SERVICE);
    }
    
    private synchronized void scheduleNextReport(long delayTime) {
        logger.debug("startMainLooper");
        // Drops the alarm left pending by an earlier start, so a new start moves the next report
        // rather than adding a second one.
        if (pi != null) {
            alarmManager.cancel(pi);
        }
        Intent intent = new Intent(getApplicationContext(), ReportLogReceiver.class);
        pi = PendingIntent.getBroadcast(getApplicationContext(), 0, intent, PendingIntent.FLAG_UPDATE_CURRENT);
        // ELAPSED_REALTIME counts from boot, including sleep, but does not wake the device, so the
        // alarm fires once it is awake; the wall-clock date below is only for the log.
        long interval = SystemClock.elapsedRealtime() + delayTime;
        logger.debug("Next log time is : triggerAtTime : "
                + (new Date(System.currentTimeMillis() + delayTime)).toString());
        alarmManager.set(AlarmManager.ELAPSED_REALTIME, interval, pi);
    }
    
    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        logger.debug("onStartCommand flags = " + flags);
        // The system passes a null intent when it recreates this sticky service; reporting is
        // skipped, but the alarm is still set again below.
        if (intent != null) {
            switch (intent.getIntExtra("msg_type", -1)) {
                case 1:
                    logger.debug("start report log");
                    if (AppConfig.isCrashUploadEnabled()) {
                        logger.debug("start report crash log");
                        LogSender.sendCrashLogs(new CrashLogCallback(this));
                    }
                    FileCleaner.cleanUp(0, Environment.getExternalStorageDirectory() + ReportPaths.getLogDir());
                    // 清除无用的事件日志
                    if (AppConfig.isBehaviourLogEnabled()) {
                        logger.debug("start clear no use event log");
                        FileCleaner.cleanUp(3000L, Environment.getExternalStorageDirectory() + ReportPaths.getBehaviourReportDir());
                    }
                    if (AppConfig.isBehaviourLogEnabled()) {
                        logger.debug("start report behaviour log");
                        LogSender.sendBehaviourLogs(new BehaviourLogCallback(this));
                    }
                    break;
            }
        }
        
        scheduleNextReport(reportInterval);
        // Asks the system to recreate the service after it is killed, which restores the alarm
        // through the null-intent path.
        return START_STICKY;
    }
    
    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}
