/*
 * Shows the re-login dialog over the forward editor, with a re-login button and a cancel button.
 * The choice goes to ForwardEditLoginRetryListener.
 */
package com.yr.smblog.forward;

import com.yr.smblog.R;
import com.yr.smblog.dialog.DialogFactory;

final class ForwardEditLoginPromptRunnable
  implements Runnable
{
  final ForwardEditActivity activity;

  ForwardEditLoginPromptRunnable(ForwardEditActivity paramForwardEditActivity)
  {
    this.activity = paramForwardEditActivity;
  }

  @Override
  public final void run()
  {
    // The listener is given this runnable, and through it can reach the activity.
    DialogFactory.createDialog(this.activity, this.activity.getString(R.string.relogin_title), this.activity.getString(R.string.relogin_message), new ForwardEditLoginRetryListener(this), false, this.activity.getString(R.string.relogin_button), this.activity.getString(R.string.cancel_text)).show();
  }
}
