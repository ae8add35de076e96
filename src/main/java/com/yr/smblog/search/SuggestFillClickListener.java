/*
 * Copies a suggestion row's text into the activity's search box without starting a search, so the
 * user can keep editing the query.
 */
package com.yr.smblog.search;

import android.view.View;

final class SuggestFillClickListener
  implements View.OnClickListener
{
  final SuggestAdapter adapter;
  final SuggestViewHolder holder;

  SuggestFillClickListener(SuggestAdapter paramSuggestAdapter, SuggestViewHolder paramSuggestViewHolder)
  {
    this.adapter = paramSuggestAdapter;
    this.holder = paramSuggestViewHolder;
  }

  @Override
  public final void onClick(View paramView)
  {
    this.adapter.activity.searchInput.setText(this.holder.textView.getText().toString());
    // Puts the cursor after the last character so that further typing appends to the filled-in
    // suggestion.
    this.adapter.activity.searchInput.setSelection(this.holder.textView.getText().length());
  }
}
