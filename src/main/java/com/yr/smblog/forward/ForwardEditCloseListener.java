/*
 * Dialog click that has a ForwardEditFinishRunnable finish the held ForwardEditActivity.
 */
package com.yr.smblog.forward;

import android.os.Handler;
import com.yr.view.dialog.DialogClickListener;

final class ForwardEditCloseListener
  implements DialogClickListener
{
  final ForwardEditActivity activity;

  ForwardEditCloseListener(ForwardEditActivity paramForwardEditActivity)
  {
    this.activity = paramForwardEditActivity;
  }

  @Override
  public final void onClick()
  {
    // A zero delay still queues the finish on the main looper, so it runs after this dialog
    // callback returns.
    new Handler(this.activity.getMainLooper()).postDelayed(new ForwardEditFinishRunnable(this), 0L);
  }
}
