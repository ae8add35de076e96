/*
 * Starts a search from the suggestion screen's input when Enter is released, and consumes only
 * that event.
 */
package com.yr.smblog.search;

import android.view.KeyEvent;
import android.view.View;

final class EnterKeyListener
  implements View.OnKeyListener
{
  final SearchSuggestActivity activity;

  EnterKeyListener(SearchSuggestActivity activity)
  {
    this.activity = activity;
  }

  @Override
  public final boolean onKey(View paramView, int paramInt, KeyEvent paramKeyEvent)
  {
    // Masking with 255 keeps only the action bits, so the Enter key-down passes through and only
    // the key-up searches.
    if ((KeyEvent.KEYCODE_ENTER == paramInt) && (KeyEvent.ACTION_UP == (255 & paramKeyEvent.getAction())))
    {
      activity.log.error("KEYCODE_ENTER");
      activity.startSearch(paramView);
      return true;
    }
    return false;
  }
}
