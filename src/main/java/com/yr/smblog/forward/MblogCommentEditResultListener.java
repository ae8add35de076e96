/*
 * Handles the result of a screen launched by the comment editor: RESULT_OK sets up the editor's
 * views, and any other result cancels the editor and closes it.
 */
package com.yr.smblog.forward;

import android.app.Activity;
import android.content.Intent;
import com.yr.activity.ActivityResultListener;

final class MblogCommentEditResultListener
  implements ActivityResultListener
{
  final MblogCommentEditActivity activity;

  MblogCommentEditResultListener(MblogCommentEditActivity paramMblogCommentEditActivity)
  {
    this.activity = paramMblogCommentEditActivity;
  }

  @Override
  public final void onActivityResult(int paramInt, Intent paramIntent)
  {
    if (paramInt == Activity.RESULT_OK)
    {
      // The editor's views are built only after a successful result.
      this.activity.setupViews();
    }
    else
    {
      // RESULT_CANCELED is passed back to whoever opened the editor.
      this.activity.setResult(Activity.RESULT_CANCELED);
      this.activity.finish();
    }
  }
}
