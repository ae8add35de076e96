/*
 * Forwards a click to the suggestion activity's startSearch, passing along the view that was
 * clicked.
 */
package com.yr.smblog.search;

import android.view.View;

final class SearchClickListener
  implements View.OnClickListener
{
  final SearchSuggestActivity activity;

  SearchClickListener(SearchSuggestActivity activity)
  {
    this.activity = activity;
  }

  @Override
  public final void onClick(View paramView)
  {
    activity.startSearch(paramView);
  }
}
