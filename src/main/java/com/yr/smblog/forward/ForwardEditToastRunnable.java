/*
 * Shows a short toast with the forward-failed message over the forward editor, using the activity
 * both as the context and as the source of the string.
 */
package com.yr.smblog.forward;

import android.widget.Toast;

import com.yr.smblog.R;
import com.yr.smblog.dialog.DialogFactory;

final class ForwardEditToastRunnable
  implements Runnable
{
  final ForwardEditActivity activity;

  ForwardEditToastRunnable(ForwardEditActivity paramForwardEditActivity)
  {
    this.activity = paramForwardEditActivity;
  }

  @Override
  public final void run()
  {
    DialogFactory.makeToastWithDuration(this.activity, this.activity.getString(R.string.forward_failed), Toast.LENGTH_SHORT).show();
  }
}
