package com.yr.smblog.forward;

import com.yr.smblog.dialog.DialogFactory;

final class ForwardEditSuccessRunnable
  implements Runnable
{
  final ForwardEditActivity activity;

  ForwardEditSuccessRunnable(ForwardEditActivity paramForwardEditActivity)
  {
    this.activity = paramForwardEditActivity;
  }

  @Override
  public final void run()
  {
    DialogFactory.makeToastWithDuration(this.activity, this.activity.getString(2131165308), 0).show();
    this.activity.setResult(-1);
    this.activity.finish();
    this.activity.overridePendingTransition(2130968579, 2130968587);
  }
}
