/*
 * On each alarm broadcast, sends a notification request carrying the device id, but only if
 * notifications are enabled and the hour falls in the daytime window. showNotification builds a
 * system notification that opens a given activity, with the message's fields as extras.
 */
package com.yr.smblog.setting;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import androidx.core.app.NotificationCompat;
import android.text.format.Time;

import com.yr.log.Logger;
import com.yr.f.http.ApiListener;
import com.yr.util.AppContext;
import com.yr.util.PrefUtil;
import com.yr.smblog.api.NotificationRequest;
import com.yr.smblog.request.DeviceIdRequest;
import com.yr.smblog.R;

public class AlarmReceiver extends BroadcastReceiver
{
  Logger logger = new Logger("AlarmReceiver");
  /**
   * Response handler passed to every request this receiver object sends.
   */
  private ApiListener callback = new NotificationCallback(this);

  static void showNotification(Context paramContext, MessageRecord paramPushMessage, Class paramClass)
  {
    String ticker = AppContext.getContext().getString(R.string.push_title);
    long when = System.currentTimeMillis();
    Bundle localBundle = new Bundle();
    // The message's keyword goes into "title" and its title into "content"; the keyword is also
    // sent separately as the search word.
    localBundle.putString("id", paramPushMessage.nid);
    localBundle.putString("title", paramPushMessage.keyword);
    localBundle.putString("content", paramPushMessage.title);
    localBundle.putString("type", paramPushMessage.type);
    localBundle.putString("createTime", paramPushMessage.createdTime);
    localBundle.putString("receiveTime", paramPushMessage.receiveTime);
    Intent localIntent = new Intent(paramContext, paramClass);
    localIntent.putExtras(localBundle);
    localIntent.putExtra("result_search_word", paramPushMessage.keyword);
    localIntent.putExtra("notification_flag", true);
    localIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
    // Request code 0 with FLAG_UPDATE_CURRENT reuses one PendingIntent and replaces its extras.
    // The fixed notification id 1 replaces any earlier notification, so only the latest message is
    // shown.
    PendingIntent localPendingIntent = PendingIntent.getActivity(paramContext, 0, localIntent, PendingIntent.FLAG_UPDATE_CURRENT);
    Notification localNotification = new NotificationCompat.Builder(AppContext.getContext()).setSmallIcon(R.drawable.yunyun_icon)
        .setTicker(ticker).setWhen(when).setContentIntent(localPendingIntent)
        .setContentTitle(AppContext.getContext().getString(R.string.push_event_title)).setContentText(paramPushMessage.title).build();
    // Auto-cancel removes the notification once the user taps it.
    localNotification.flags = Notification.FLAG_AUTO_CANCEL;
    ((NotificationManager)paramContext.getSystemService(Context.NOTIFICATION_SERVICE)).notify(1, localNotification);
  }

  @Override
  public void onReceive(Context paramContext, Intent paramIntent)
  {
    // The notifiable setting defaults to true if it has never been stored.
    boolean notifiable = PrefUtil.getBoolean("setting", "notifiable", true);
    Time localTime = new Time();
    localTime.setToNow();
    int hour = localTime.hour;
    this.logger.info("current hour: " + hour);
    // stay quiet during the night hours
    if (((hour <= 22) || (hour >= 24)) && ((hour < 0) || (hour >= 8)) && notifiable)
    {
      new NotificationRequest(this.callback).send(new DeviceIdRequest());
    }
  }
}
