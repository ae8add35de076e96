/*
 * Click listener that sends any click on its view to onBackPressed of the held
 * ForwardEditActivity, acting as a back control.
 */
package com.yr.smblog.forward;

import android.view.View;

final class ForwardEditBackListener
  implements View.OnClickListener
{
  final ForwardEditActivity activity;

  ForwardEditBackListener(ForwardEditActivity paramForwardEditActivity)
  {
    this.activity = paramForwardEditActivity;
  }

  @Override
  public final void onClick(View paramView)
  {
    this.activity.onBackPressed();
  }
}
