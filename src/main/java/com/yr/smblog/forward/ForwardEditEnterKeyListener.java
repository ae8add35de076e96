/*
 * Sends the forward when Enter is pressed in the forward editor.
 */
package com.yr.smblog.forward;

import android.view.KeyEvent;
import android.view.View;

final class ForwardEditEnterKeyListener
  implements View.OnKeyListener
{
  final ForwardEditActivity activity;

  ForwardEditEnterKeyListener(ForwardEditActivity paramForwardEditActivity)
  {
    this.activity = paramForwardEditActivity;
  }

  @Override
  public final boolean onKey(View paramView, int paramInt, KeyEvent paramKeyEvent)
  {
    boolean bool;
    // enter key pressed down sends the forward
    if ((paramKeyEvent.getAction() == KeyEvent.ACTION_DOWN) && (paramInt == KeyEvent.KEYCODE_ENTER))
    {
      this.activity.send();
      // Returning true consumes the key, so no newline is inserted; other keys, and the key-up of
      // Enter, return false and reach the view as usual.
      bool = true;
    }
    else
    {
      bool = false;
    }
    return bool;
  }
}
