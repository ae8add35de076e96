package com.yr.smblog.forward;

import com.yr.smblog.dialog.DialogFactory;

final class ContactsSearchResultToastRunnable
  implements Runnable
{
  final ContactsSearchResultRequestCallback callback;

  ContactsSearchResultToastRunnable(ContactsSearchResultRequestCallback paramContactsSearchResultRequestCallback)
  {
    this.callback = paramContactsSearchResultRequestCallback;
  }

  @Override
  public final void run()
  {
    DialogFactory.makeToastWithDuration(this.callback.activity, this.callback.activity.getString(2131165317), 0).show();
  }
}
