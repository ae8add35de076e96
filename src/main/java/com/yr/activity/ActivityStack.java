/*
 * Keeps a process-wide static record of live activities and of the one in the foreground. The
 * lifecycle hooks of the base activities feed this record: they add activities on create, remove
 * them on finish or destroy, mark one foreground on resume and clear it on pause. On pause, if the
 * app is no longer in the foreground, it sends a broadcast whose action is the package name plus a
 * fixed suffix.
 */
package com.yr.activity;

import android.app.Activity;
import android.content.Intent;

import com.yr.util.StringUtils;
import com.yr.view.widget.ViewHelper;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;

final class ActivityStack {

  private static ActivityStack instance = new ActivityStack();
  /**
   * Null between a pause and the next resume, so callers of getForegroundActivity must handle
   * null.
   */
  private static Activity foregroundActivity = null;
  /**
   * Raw list in creation order; removal matches by equals, and removing an absent activity leaves
   * the list unchanged.
   */
  private static List activities;

  static {
    activities = new LinkedList();
  }

  /**
   * 获取实例
   */
  public static ActivityStack getInstance() {
    return instance;
  }

  private ActivityStack() {

  }

  /**
   * 处理当前activity不可见时候的事情
   * 
   * @param act
   */
  public static void onActivityPaused(Activity act) {
    // Cleared before the early return, so the foreground reference is dropped even when no
    // broadcast is sent.
    foregroundActivity = null;
    // 如果activity不活动，回发前台进入后台的标识数据
    if (act == null || StringUtils.isAppInForeground(act)) {
      return;
    }

    // For a package p the action is p immediately followed by the suffix, with no separator.
    Intent inback = new Intent(act.getPackageName()
        + "aplication_in_background_flag");
    act.sendBroadcast(inback);
  }

  /**
   * 获取当前前台activity
   * 
   * @return
   */
  public static Activity getForegroundActivity() {
    return foregroundActivity;
  }

  public static void addActivity(Activity activity) {
    assert activity != null;
    activities.add(activity);
  }

  public static List getActivities() {

    return activities;
  }

  public static void setForegroundActivity(Activity activity) {
    assert activity != null;
    foregroundActivity = activity;
  }

  /**
   * Returns only the suffix, without the package-name prefix that onActivityPaused puts in front
   * of it.
   */
  public static String getBackgroundFlagAction() {
    return "aplication_in_background_flag";
  }

  public static void removeActivity(Activity activity) {
    assert activity != null;
    activities.remove(activity);
  }

  public static void finishAllActivities() {
    ViewHelper.release();
    // finishing an activity removes it from the list, so iterate over a copy
    Iterator iterator = new ArrayList(activities).iterator();
    while (iterator.hasNext()) {
      Activity activity = (Activity) iterator.next();
      // An embedded activity's parent is finished as well, so the container closes with its child.
      if (null != activity.getParent()) {
        activity.getParent().finish();
      }
      activity.finish();
    }

  }
}
