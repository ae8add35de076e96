/*
 * Dialog button action that opens the RSS data screen, starting it from the activity held by the
 * wrapped search update callback.
 */
package com.yr.smblog.search;

import android.content.Intent;

import com.yr.smblog.rssdata.RssDataActivity;
import com.yr.view.dialog.DialogClickListener;

final class ReturnToRssDataAction
  implements DialogClickListener
{
  final SearchUpdateCallback callback;

  ReturnToRssDataAction(SearchUpdateCallback callback)
  {
    this.callback = callback;
  }

  @Override
  public final void onClick()
  {
    callback.activity.startActivity(new Intent(callback.activity, RssDataActivity.class));
  }
}
