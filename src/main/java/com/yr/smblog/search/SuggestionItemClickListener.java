/*
 * Handles a tap on a suggestion row by copying the row's "ItemText" into the search box, setting
 * the search source, then starting the search.
 */
package com.yr.smblog.search;

import android.view.View;
import android.widget.AdapterView;

import java.util.HashMap;

final class SuggestionItemClickListener
  implements AdapterView.OnItemClickListener
{
  final SearchSuggestActivity activity;

  SuggestionItemClickListener(SearchSuggestActivity activity)
  {
    this.activity = activity;
  }

  @Override
  public final void onItemClick(AdapterView<?> paramAdapterView, View paramView, int paramInt, long paramLong)
  {
    // Each adapter item must be a HashMap, or this cast throws ClassCastException.
    HashMap localHashMap = (HashMap)paramAdapterView.getItemAtPosition(paramInt);
    activity.searchInput.setText((String)localHashMap.get("ItemText"));
    activity.searchSource = 4;
    activity.startSearch(paramView);
  }
}
