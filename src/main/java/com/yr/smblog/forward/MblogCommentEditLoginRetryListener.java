/*
 * Dialog click that starts login for the MblogCommentEditActivity reached through the request
 * callback, passing LoginManager that activity's accountType, the activity itself and request code
 * 9871.
 */
package com.yr.smblog.forward;

import com.yr.login.LoginManager;
import com.yr.view.dialog.DialogClickListener;

final class MblogCommentEditLoginRetryListener
  implements DialogClickListener
{
  final MblogCommentEditRequestCallback requester;

  MblogCommentEditLoginRetryListener(MblogCommentEditRequestCallback paramMblogCommentEditRequestCallback)
  {
    this.requester = paramMblogCommentEditRequestCallback;
  }

  @Override
  public final void onClick()
  {
    LoginManager.startLoginForResult(this.requester.activity.accountType, this.requester.activity, 9871);
  }
}
