package com.yr.smblog.forward;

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
    DialogFactory.createDialog(this.activity, this.activity.getString(2131165238), this.activity.getString(2131165310), new ForwardEditLoginRetryListener(this), false, this.activity.getString(2131165311), this.activity.getString(2131165247)).show();
  }
}
