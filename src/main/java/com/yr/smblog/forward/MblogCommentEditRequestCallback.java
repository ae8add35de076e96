package com.yr.smblog.forward;

import com.yr.login.LoginManager;
import com.yr.f.http.ApiListener;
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
      DialogFactory.makeToastWithDuration(this.activity, this.activity.getString(2131165437), 0).show();
    }
    else
    {
      // login is no longer valid: offer to log in again
      LoginManager.syncState();
      DialogFactory.createDialog(this.activity, this.activity.getString(2131165238), this.activity.getString(2131165310), new MblogCommentEditLoginRetryListener(this), false, this.activity.getString(2131165311), this.activity.getString(2131165247)).show();
    }
  }

  @Override
  public final void onSuccess(Object paramObject)
  {
    this.activity.dismissProgress();
    String str = this.activity.getString(2131165436) + MblogUtils.getPlatformName(this.activity.accountType) + this.activity.getString(2131165435);
    DialogFactory.makeToastWithDuration(this.activity, str, 0).show();
    this.activity.setResult(-1);
    this.activity.finish();
    this.activity.overridePendingTransition(2130968579, 2130968587);
  }
}
