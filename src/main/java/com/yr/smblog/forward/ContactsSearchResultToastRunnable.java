/*
 * Shows a short no-contact-found toast over the search result screen; the request callback posts
 * it to the UI thread when a search fails with code 500.
 */
package com.yr.smblog.forward;

import android.widget.Toast;

import com.yr.smblog.R;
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
    // Uses the callback's activity both as the context and as the source of the string.
    DialogFactory.makeToastWithDuration(this.callback.activity, this.callback.activity.getString(R.string.no_contact_found), Toast.LENGTH_SHORT).show();
  }
}
