/*
 * Reloads the mention picker's contact list from the activity's followers, but only once the
 * adapter exists; while the adapter is null it does nothing.
 */
package com.yr.smblog.forward;

import android.view.View;

final class AtActivityRefreshRunnable
  implements Runnable
{
  final AtActivity activity;

  AtActivityRefreshRunnable(AtActivity paramAtActivity)
  {
    this.activity = paramAtActivity;
  }

  @Override
  public final void run()
  {
    if (this.activity.adapter != null)
    {
      // hide and show again so the list is laid out anew
      this.activity.contactList.setVisibility(View.GONE);
      this.activity.contactList.setVisibility(View.VISIBLE);
      // The adapter's items are replaced with the current followers before refreshUi redraws the
      // screen.
      this.activity.adapter.setItems(this.activity.followers);
      this.activity.refreshUi();
    }
  }
}
