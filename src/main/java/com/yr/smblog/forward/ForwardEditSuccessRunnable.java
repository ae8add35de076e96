/*
 * Closes the forward editor after a successful forward: it shows a short success toast, sets
 * RESULT_OK for the caller, finishes the activity and slides it out downward.
 */
package com.yr.smblog.forward;

import android.app.Activity;
import android.widget.Toast;

import com.yr.smblog.R;
import com.yr.smblog.dialog.DialogFactory;

final class ForwardEditSuccessRunnable
  implements Runnable
{
  final ForwardEditActivity activity;

  ForwardEditSuccessRunnable(ForwardEditActivity paramForwardEditActivity)
  {
    this.activity = paramForwardEditActivity;
  }

  @Override
  public final void run()
  {
    DialogFactory.makeToastWithDuration(this.activity, this.activity.getString(R.string.forward_success), Toast.LENGTH_SHORT).show();
    // The result is set before finish so that the caller sees RESULT_OK.
    this.activity.setResult(Activity.RESULT_OK);
    this.activity.finish();
    // Applied right after finish so it replaces the default exit transition.
    this.activity.overridePendingTransition(R.anim.stay, R.anim.push_down_out);
  }
}
