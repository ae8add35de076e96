/*
 * Click listener that routes any click on its view to onBackPressed of the held
 * MblogCommentEditActivity, acting as a back control.
 */
package com.yr.smblog.forward;

import android.view.View;

final class MblogCommentEditBackListener
  implements View.OnClickListener
{
  final MblogCommentEditActivity activity;

  MblogCommentEditBackListener(MblogCommentEditActivity paramMblogCommentEditActivity)
  {
    this.activity = paramMblogCommentEditActivity;
  }

  @Override
  public final void onClick(View paramView)
  {
    this.activity.onBackPressed();
  }
}
