package com.yr.smblog.forward;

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
