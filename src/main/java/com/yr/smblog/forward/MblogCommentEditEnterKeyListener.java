/*
 * Sends the comment when Enter is pressed down in the comment editor.
 */
package com.yr.smblog.forward;

import android.view.KeyEvent;
import android.view.View;

final class MblogCommentEditEnterKeyListener
  implements View.OnKeyListener
{
  final MblogCommentEditActivity activity;

  MblogCommentEditEnterKeyListener(MblogCommentEditActivity paramMblogCommentEditActivity)
  {
    this.activity = paramMblogCommentEditActivity;
  }

  @Override
  public final boolean onKey(View paramView, int paramInt, KeyEvent paramKeyEvent)
  {
    boolean bool;
    // enter key pressed down sends the comment
    if ((paramKeyEvent.getAction() == KeyEvent.ACTION_DOWN) && (paramInt == KeyEvent.KEYCODE_ENTER))
    {
      this.activity.send();
      // Returning true consumes the key, so the field gets no newline; key-up and other keys
      // return false and reach the view as usual.
      bool = true;
    }
    else
    {
      bool = false;
    }
    return bool;
  }
}
