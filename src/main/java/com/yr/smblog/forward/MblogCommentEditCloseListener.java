/*
 * Dialog click that finishes the held MblogCommentEditActivity directly inside the dialog
 * callback, without posting to a Handler first.
 */
package com.yr.smblog.forward;

import com.yr.view.dialog.DialogClickListener;

final class MblogCommentEditCloseListener
  implements DialogClickListener
{
  final MblogCommentEditActivity activity;

  MblogCommentEditCloseListener(MblogCommentEditActivity paramMblogCommentEditActivity)
  {
    this.activity = paramMblogCommentEditActivity;
  }

  @Override
  public final void onClick()
  {
    this.activity.finish();
  }
}
