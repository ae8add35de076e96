/*
 * Runs a search for a tapped suggestion by putting the row's text into the search box, setting the
 * search source, then starting the search.
 */
package com.yr.smblog.search;

import android.view.View;

final class SuggestTextClickListener
  implements View.OnClickListener
{
  final SuggestAdapter adapter;
  final SuggestViewHolder holder;

  SuggestTextClickListener(SuggestAdapter paramSuggestAdapter, SuggestViewHolder paramSuggestViewHolder)
  {
    this.adapter = paramSuggestAdapter;
    this.holder = paramSuggestViewHolder;
  }

  @Override
  public final void onClick(View paramView)
  {
    this.adapter.activity.searchInput.setText(this.holder.textView.getText().toString());
    // This is set before startSearch is called, so the value is already in place when the search
    // runs.
    this.adapter.activity.searchSource = 1;
    this.adapter.activity.startSearch(paramView);
  }
}
