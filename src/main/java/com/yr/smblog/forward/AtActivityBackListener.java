/*
 * Turns any click on its view into a back press on the AtActivity passed to the constructor.
 */
package com.yr.smblog.forward;

import android.view.View;

final class AtActivityBackListener
  implements View.OnClickListener
{
  final AtActivity activity;

  AtActivityBackListener(AtActivity paramAtActivity)
  {
    this.activity = paramAtActivity;
  }

  @Override
  public final void onClick(View paramView)
  {
    this.activity.onBackPressed();
  }
}
