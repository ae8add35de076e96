/*
 * Inserts the @-mention string returned by the mention picker at the comment editor's cursor when
 * the result is RESULT_OK; any other result leaves the text unchanged.
 */
package com.yr.smblog.forward;

import android.app.Activity;
import android.content.Intent;
import com.yr.activity.ActivityResultListener;

final class MblogCommentEditAtResultListener
  implements ActivityResultListener
{
  final MblogCommentEditActivity activity;

  MblogCommentEditAtResultListener(MblogCommentEditActivity paramMblogCommentEditActivity)
  {
    this.activity = paramMblogCommentEditActivity;
  }

  @Override
  public final void onActivityResult(int paramInt, Intent paramIntent)
  {
    if (paramInt == Activity.RESULT_OK)
      this.activity.contentInput.getText().insert(this.activity.contentInput.getSelectionStart(), paramIntent.getStringExtra("at_string"));
  }
}
