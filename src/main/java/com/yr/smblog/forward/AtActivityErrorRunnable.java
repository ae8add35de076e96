/*
 * Runs when loading followers for the @-mention picker fails. It refreshes the activity's UI,
 * shows a long toast with the load-failed message, and writes a log entry.
 */
package com.yr.smblog.forward;

import android.widget.Toast;

import com.yr.log.Logger;
import com.yr.smblog.R;
import com.yr.smblog.dialog.DialogFactory;

final class AtActivityErrorRunnable
  implements Runnable
{
  final AtActivity activity;

  AtActivityErrorRunnable(AtActivity paramAtActivity)
  {
    this.activity = paramAtActivity;
  }

  @Override
  public final void run()
  {
    // The UI is refreshed before the toast, so the list state is redrawn by the time the message
    // appears.
    this.activity.refreshUi();
    DialogFactory.makeToastWithDuration(this.activity, this.activity.getString(R.string.load_followers_failed), Toast.LENGTH_LONG).show();
    Logger.log("onFollowersDataError!!!!!!!!", "onFollowersDataError!!!!!!!!");
  }
}
