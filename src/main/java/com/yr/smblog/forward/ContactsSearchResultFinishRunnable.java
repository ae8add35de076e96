/*
 * Runnable that calls finishLoading on the held ContactsSearchResultActivity when run, so that
 * step can be queued instead of called directly.
 */
package com.yr.smblog.forward;

final class ContactsSearchResultFinishRunnable
  implements Runnable
{
  final ContactsSearchResultActivity activity;

  ContactsSearchResultFinishRunnable(ContactsSearchResultActivity paramContactsSearchResultActivity)
  {
    this.activity = paramContactsSearchResultActivity;
  }

  @Override
  public final void run()
  {
    this.activity.finishLoading();
  }
}
