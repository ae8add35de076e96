package com.yr.smblog.forward;

import android.content.Intent;
import com.yr.activity.ActivityResultCallback;

final class MblogCommentEditResultListener
  implements ActivityResultCallback
{
  final MblogCommentEditActivity activity;

  MblogCommentEditResultListener(MblogCommentEditActivity paramMblogCommentEditActivity)
  {
    this.activity = paramMblogCommentEditActivity;
  }

  @Override
  public final void onActivityResult(int paramInt, Intent paramIntent)
  {
    if (paramInt == -1)
    {
      this.activity.setupViews();
    }
    else
    {
      this.activity.setResult(0);
      this.activity.finish();
    }
  }
}
