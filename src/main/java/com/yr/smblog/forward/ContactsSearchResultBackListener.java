/*
 * Click listener that forwards any click on its view to onBackPressed of the held
 * ContactsSearchResultActivity, so the view behaves like the back key.
 */
package com.yr.smblog.forward;

import android.view.View;

final class ContactsSearchResultBackListener
  implements View.OnClickListener
{
  final ContactsSearchResultActivity activity;

  ContactsSearchResultBackListener(ContactsSearchResultActivity paramContactsSearchResultActivity)
  {
    this.activity = paramContactsSearchResultActivity;
  }

  @Override
  public final void onClick(View paramView)
  {
    this.activity.onBackPressed();
  }
}
