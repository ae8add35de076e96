package com.yr.smblog.search;

import android.text.Editable;
import android.text.TextWatcher;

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
      this.activity.clearButton.setVisibility(8);
      this.activity.suggestList.setVisibility(8);
      this.activity.tagGrid.setVisibility(0);
    }
    else
    {
      this.activity.clearButton.setVisibility(0);
      this.activity.suggestList.setVisibility(0);
      this.activity.tagGrid.setVisibility(8);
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
    String str = this.activity.searchInput.getText().toString();
    if (StringUtils.isEmpty(str))
    {
      this.activity.footerView.setVisibility(8);
      return;
    }
    this.activity.footerView.setVisibility(0);
    String text = " " + this.activity.getResources().getString(R.string.search_for) + "\"" + str + "\"";
    this.activity.footerText.setText(text);
  }
}
