package com.yr.smblog.forward;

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
    DialogFactory.makeToastWithDuration(this.activity, this.activity.getString(2131165309), 0).show();
  }
}
