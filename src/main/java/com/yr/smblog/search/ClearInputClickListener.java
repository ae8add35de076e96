/*
 * Clears the search activity's text box when the attached view is tapped, by setting its text to
 * an empty string.
 */
package com.yr.smblog.search;

import android.view.View;

final class ClearInputClickListener
  implements View.OnClickListener
{
  final SearchSuggestActivity activity;

  ClearInputClickListener(SearchSuggestActivity activity)
  {
    this.activity = activity;
  }

  @Override
  public final void onClick(View paramView)
  {
    activity.searchInput.setText("");
  }
}
