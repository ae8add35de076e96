/*
 * Reacts to edits in the search box. Empty input shows the tag grid; any other input shows the
 * suggestion list and the clear button. It also updates the footer's search-for label and
 * debounces the suggestion lookup.
 */
package com.yr.smblog.search;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;

import com.yr.smblog.R;
import com.yr.util.StringUtils;

final class SuggestTextWatcher
  implements TextWatcher
{
  final SearchSuggestActivity activity;

  SuggestTextWatcher(SearchSuggestActivity paramSearchSuggestActivity)
  {
    this.activity = paramSearchSuggestActivity;
  }

  @Override
  public final void afterTextChanged(Editable paramEditable)
  {
    if (paramEditable.length() == 0)
    {
      this.activity.clearButton.setVisibility(View.GONE);
      this.activity.suggestList.setVisibility(View.GONE);
      this.activity.tagGrid.setVisibility(View.VISIBLE);
    }
    else
    {
      this.activity.clearButton.setVisibility(View.VISIBLE);
      this.activity.suggestList.setVisibility(View.VISIBLE);
      this.activity.tagGrid.setVisibility(View.GONE);
    }
    // restart the delayed suggestion lookup on every change
    this.activity.handler.removeCallbacks(this.activity.loadSuggestions);
    this.activity.handler.postDelayed(this.activity.loadSuggestions, 1000L);
  }

  @Override
  public final void beforeTextChanged(CharSequence paramCharSequence, int paramInt1, int paramInt2, int paramInt3)
  {
  }

  @Override
  public final void onTextChanged(CharSequence paramCharSequence, int paramInt1, int paramInt2, int paramInt3)
  {
    // Reads the field itself rather than the passed sequence; empty input hides the footer and
    // stops here.
    String input = this.activity.searchInput.getText().toString();
    if (StringUtils.isEmpty(input))
    {
      this.activity.footerView.setVisibility(View.GONE);
      return;
    }
    this.activity.footerView.setVisibility(View.VISIBLE);
    // The footer text is a leading space, then the search_for string, then the input in double
    // quotes.
    String text = " " + this.activity.getResources().getString(R.string.search_for) + "\"" + input + "\"";
    this.activity.footerText.setText(text);
  }
}
