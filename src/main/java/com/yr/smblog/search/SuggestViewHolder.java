/*
 * Holds the views of one suggestion row, whose text view the click listeners read, along with the
 * owning activity.
 */
package com.yr.smblog.search;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

final class SuggestViewHolder
{
  View divider;
  ImageView icon;
  View row;
  TextView textView;
  final SearchSuggestActivity activity;

  SuggestViewHolder(SearchSuggestActivity paramSearchSuggestActivity)
  {
    this.activity = paramSearchSuggestActivity;
  }
}
