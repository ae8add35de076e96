/*
 * Handles the result of the comment request, and both paths dismiss the progress indicator first.
 * Error codes 3 and 8 sync the login state and offer a re-login dialog, while any other error
 * shows a comment-failed toast. Success shows a toast naming the account's platform, sets
 * RESULT_OK and closes the editor with a slide-down exit.
 */
package com.yr.smblog.forward;

import android.app.Activity;
import android.widget.Toast;

import com.yr.login.LoginManager;
import com.yr.f.http.ApiListener;
import com.yr.smblog.R;
import com.yr.smblog.dialog.DialogFactory;
import com.yr.smblog.util.MblogUtils;

final class MblogCommentEditRequestCallback
  implements ApiListener
{
  final MblogCommentEditActivity activity;

  MblogCommentEditRequestCallback(MblogCommentEditActivity paramMblogCommentEditActivity)
  {
    this.activity = paramMblogCommentEditActivity;
  }

  @Override
  public final void onError(int paramInt)
  {
    this.activity.dismissProgress();
    if ((paramInt != 3) && (paramInt != 8))
    {
      DialogFactory.makeToastWithDuration(this.activity, this.activity.getString(R.string.comment_failed), Toast.LENGTH_SHORT).show();
    }
    else
    {
      // login is no longer valid: offer to log in again
      LoginManager.syncState();
      // The retry listener receives this callback, and through it can reach the activity.
      DialogFactory.createDialog(this.activity, this.activity.getString(R.string.relogin_title), this.activity.getString(R.string.relogin_message), new MblogCommentEditLoginRetryListener(this), false, this.activity.getString(R.string.relogin_button), this.activity.getString(R.string.cancel_text)).show();
    }
  }

  @Override
  public final void onSuccess(Object paramObject)
  {
    this.activity.dismissProgress();
    // The message is the prefix, the platform name and the suffix, joined without any added
    // spaces.
    String message = this.activity.getString(R.string.comment_success_prefix) + MblogUtils.getPlatformName(this.activity.accountType) + this.activity.getString(R.string.comment_success_suffix);
    DialogFactory.makeToastWithDuration(this.activity, message, Toast.LENGTH_SHORT).show();
    // The result is set before finish so that the caller sees RESULT_OK.
    this.activity.setResult(Activity.RESULT_OK);
    this.activity.finish();
    this.activity.overridePendingTransition(R.anim.stay, R.anim.push_down_out);
  }
}
