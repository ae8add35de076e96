/*
 * Fragment-based counterpart of the base activity. It keeps the shared activity stack current
 * through the same create, resume, pause, finish and destroy hooks, but it has no skin handling,
 * result listeners or back interception.
 */
package com.yr.activity;

import android.os.Bundle;
import androidx.fragment.app.FragmentActivity;

import com.yr.log.Logger;

/**
 * Base class for activities.
 */
public class BaseFragmentActivity extends FragmentActivity {

  private static ActivityStack activityStack = ActivityStack.getInstance();
  protected Logger pageLogger;

  @Override
  public final void finish() {
    // Removed at finish so the stack drops it before onDestroy runs.
    super.finish();
    activityStack.removeActivity(this);
  }

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    activityStack.addActivity(this);
    pageLogger = new Logger(this.getClass().getName());
  }

  @Override
  protected void onDestroy() {
    super.onDestroy();
    activityStack.removeActivity(this);
  }

  @Override
  protected void onPause() {
    super.onPause();
    activityStack.onActivityPaused(this);
  }

  @Override
  protected void onResume() {
    super.onResume();
    // Marks this activity as the foreground one until its next pause.
    activityStack.setForegroundActivity(this);
  }
}
