/*
 * Click listener that calls send on the held ForwardEditActivity, so a click on its view starts
 * sending.
 */
package com.yr.smblog.forward;

import android.view.View;

final class ForwardEditSendClickListener
  implements View.OnClickListener
{
  final ForwardEditActivity activity;

  ForwardEditSendClickListener(ForwardEditActivity paramForwardEditActivity)
  {
    this.activity = paramForwardEditActivity;
  }

  @Override
  public final void onClick(View paramView)
  {
    this.activity.send();
  }
}
