/*
 * Turns every broadcast it receives, including the report alarm set by ReportLogService, into a
 * start of that service with msg_type 1.
 */
package com.yr.smblog.logger;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

public class ReportLogReceiver extends BroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {
        Intent i = new Intent(context, ReportLogService.class);
        // msg_type 1 is the only value ReportLogService acts on; any other value just reschedules
        // the alarm.
        i.putExtra("msg_type", 1);
        context.startService(i);
    }
}
