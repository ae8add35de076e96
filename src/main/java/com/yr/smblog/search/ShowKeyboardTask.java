/*
 * Runnable that asks the system input method manager to show the soft keyboard for the search text
 * box, with flag 0 adding no extra show options.
 */
package com.yr.smblog.search;

import android.view.inputmethod.InputMethodManager;

final class ShowKeyboardTask
  implements Runnable
{
  final SearchSuggestActivity activity;

  ShowKeyboardTask(SearchSuggestActivity activity)
  {
    this.activity = activity;
  }

  @Override
  public final void run()
  {
    InputMethodManager localInputMethodManager = (InputMethodManager)this.activity.searchInput.getContext().getSystemService("input_method");
    localInputMethodManager.showSoftInput(this.activity.searchInput, 0);
  }
}
