/*
 * Filters the mention picker's contacts as the user types in the search box. Non-empty trimmed
 * input shows the prefixed keyword label and the footer and hides section headers; empty input
 * turns sections back on and hides both. In either case the adapter is then filtered with the
 * trimmed keyword.
 */
package com.yr.smblog.forward;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import com.yr.smblog.R;
import com.yr.util.StringUtils;

final class AtActivityTextWatcher
  implements TextWatcher
{
  final AtActivity activity;

  AtActivityTextWatcher(AtActivity paramAtActivity)
  {
    this.activity = paramAtActivity;
  }

  @Override
  public final void afterTextChanged(Editable paramEditable)
  {
    // Typing before the adapter is created is ignored.
    if (this.activity.adapter != null)
    {
      // Reads the whole field rather than the passed Editable, and trims it so that input made
      // only of spaces counts as empty.
      String keyword = this.activity.contentInput.getEditableText().toString().trim();
      if (!StringUtils.isEmpty(keyword))
      {
        this.activity.atText.setText(this.activity.getResources().getString(R.string.at_search_prefix) + keyword);
        this.activity.atText.setVisibility(View.VISIBLE);
        this.activity.footerView.setVisibility(View.VISIBLE);
        this.activity.adapter.setShowSections(false);
      }
      else
      {
        this.activity.adapter.setShowSections(true);
        this.activity.atText.setVisibility(View.GONE);
        this.activity.footerView.setVisibility(View.GONE);
      }
      // An empty keyword is also passed to filter, after sections have been turned back on.
      this.activity.adapter.filter(keyword);
    }
  }

  @Override
  public final void beforeTextChanged(CharSequence paramCharSequence, int paramInt1, int paramInt2, int paramInt3)
  {
  }

  @Override
  public final void onTextChanged(CharSequence paramCharSequence, int paramInt1, int paramInt2, int paramInt3)
  {
  }
}
