/*
 * Dialog click that starts login for the ForwardEditActivity reached through the prompt runnable,
 * passing LoginManager that activity's accountType, the activity itself and request code 1.
 */
package com.yr.smblog.forward;

import com.yr.login.LoginManager;
import com.yr.view.dialog.DialogClickListener;

final class ForwardEditLoginRetryListener
  implements DialogClickListener
{
  final ForwardEditLoginPromptRunnable prompt;

  ForwardEditLoginRetryListener(ForwardEditLoginPromptRunnable paramForwardEditLoginPromptRunnable)
  {
    this.prompt = paramForwardEditLoginPromptRunnable;
  }

  @Override
  public final void onClick()
  {
    LoginManager.startLoginForResult(this.prompt.activity.accountType, this.prompt.activity, 1);
  }
}
