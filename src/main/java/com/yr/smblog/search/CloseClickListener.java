/*
 * Closes the search suggestion screen on a click by finishing its activity.
 */
package com.yr.smblog.search;

import android.view.View;

final class CloseClickListener
  implements View.OnClickListener
{
  final SearchSuggestActivity activity;

  CloseClickListener(SearchSuggestActivity activity)
  {
    this.activity = activity;
  }

  @Override
  public final void onClick(View paramView)
  {
    activity.finish();
  }
}
