package com.yr.smblog.forward;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;
import com.yr.smblog.model.MblogUserSession;

final class ContactsSearchResultItemClickListener
  implements AdapterView.OnItemClickListener
{
  final ContactsSearchResultActivity activity;

  ContactsSearchResultItemClickListener(ContactsSearchResultActivity paramContactsSearchResultActivity)
  {
    this.activity = paramContactsSearchResultActivity;
  }

  @Override
  public final void onItemClick(AdapterView paramAdapterView, View paramView, int paramInt, long paramLong)
  {
    paramView.setBackgroundResource(2131034156);
    MblogUserSession localMblogUserSession = (MblogUserSession)this.activity.results.get(paramInt);
    Intent localIntent = new Intent();
    localIntent.putExtra("at_string", "@" + localMblogUserSession.getUserId() + " ");
    this.activity.setResult(-1, localIntent);
    this.activity.finish();
    this.activity.overridePendingTransition(2130968579, 2130968585);
  }
}
