/*
 * Receives the result of a forward request and posts a follow-up action for each outcome to the
 * activity through runOnUiThread, so that the activity's views are touched only on its UI thread.
 */
package com.yr.smblog.forward;

import com.yr.f.http.ApiListener;
import com.yr.login.LoginManager;

final class ForwardEditRequestCallback
  implements ApiListener
{
  final ForwardEditActivity activity;

  ForwardEditRequestCallback(ForwardEditActivity paramForwardEditActivity)
  {
    this.activity = paramForwardEditActivity;
  }

  @Override
  public final void onError(int paramInt)
  {
    // Codes 3 and 8 are handled as a lost login: the login state is synced before the prompt is
    // posted. Any other error code shows a toast.
    if ((paramInt != 3) && (paramInt != 8))
    {
      this.activity.runOnUiThread(new ForwardEditToastRunnable(this.activity));
    }
    else
    {
      // login is no longer valid: offer to log in again
      LoginManager.syncState();
      this.activity.runOnUiThread(new ForwardEditLoginPromptRunnable(this.activity));
    }
  }

  @Override
  public final void onSuccess(Object paramObject)
  {
    this.activity.runOnUiThread(new ForwardEditSuccessRunnable(this.activity));
  }
}
