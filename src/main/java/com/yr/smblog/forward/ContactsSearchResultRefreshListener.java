/*
 * Loads more search results when the list is pulled from its end. It builds a contact list parser
 * with the account's token and sends a user search for the current keyword and page, with the
 * reply going to ContactsSearchResultRequestCallback. Other pull modes send nothing.
 */
package com.yr.smblog.forward;

import com.yr.login.LoginManager;
import com.yr.pulltorefresh.library.OnRefreshListener;
import com.yr.pulltorefresh.library.internal.PullMode;
import com.yr.smblog.api.SearchUserRequest;
import com.yr.smblog.parser.ContactListParser;
import com.yr.smblog.request.ShowUsersRequest;

final class ContactsSearchResultRefreshListener
  implements OnRefreshListener
{
  final ContactsSearchResultActivity activity;

  ContactsSearchResultRefreshListener(ContactsSearchResultActivity paramContactsSearchResultActivity)
  {
    this.activity = paramContactsSearchResultActivity;
  }

  @Override
  public final void onRefresh(PullMode paramPullMode)
  {
    // pulling from the end loads the next page of results
    if (paramPullMode == PullMode.PULL_FROM_END)
    {
      ContactListParser localContactListParser = new ContactListParser(LoginManager.getToken(this.activity.accountType), this.activity.accountType);
      // page++ sends the current page and then advances the field; for example, page 2 is
      // requested and the field is left at 3 for the next pull.
      new SearchUserRequest(new ContactsSearchResultRequestCallback(this.activity), localContactListParser).send(new ShowUsersRequest(this.activity.accountType, this.activity.page++, this.activity.keyword));
    }
  }
}
