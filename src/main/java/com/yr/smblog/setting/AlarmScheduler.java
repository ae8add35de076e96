/*
 * Registers a repeating broadcast to AlarmReceiver every hour on the elapsed-realtime clock, so
 * the first alarm fires one hour after this call.
 */
package com.yr.smblog.setting;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.os.SystemClock;

import com.yr.util.AppContext;

public final class AlarmScheduler {
    public static void scheduleHourlyAlarm() {
        AlarmManager alarmManager = (AlarmManager) AppContext.getContext().getSystemService(Context.ALARM_SERVICE);
        Intent intent = new Intent(AppContext.getContext(), AlarmReceiver.class);
        PendingIntent sender = PendingIntent.getBroadcast(AppContext.getContext(), 0, intent, PendingIntent.FLAG_UPDATE_CURRENT);
        // One hour in milliseconds: 60 × 60 × 1000 = 3,600,000.
        int interval = 60 * 60 * 1000;
        // ELAPSED_REALTIME does not wake a sleeping device; a due alarm is delivered when the
        // device next wakes.
        alarmManager.setRepeating(AlarmManager.ELAPSED_REALTIME, SystemClock.elapsedRealtime() + interval,
                interval, sender);
    }
}
