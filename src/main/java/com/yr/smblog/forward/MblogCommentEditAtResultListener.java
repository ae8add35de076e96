package com.yr.smblog.forward;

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
    if (paramInt == -1)
      this.activity.contentInput.getText().insert(this.activity.contentInput.getSelectionStart(), paramIntent.getStringExtra("at_string"));
  }
}
