/*
 * Handles a tap on a search result by returning an @-mention for that user to the caller, then
 * closing the screen with a slide-right exit animation.
 */
package com.yr.smblog.forward;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;
import com.yr.smblog.R;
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
    // The row background is switched to the pressed color as feedback before the screen closes.
    paramView.setBackgroundResource(R.color.setting_list_item_pressed);
    MblogUserSession localMblogUserSession = (MblogUserSession)this.activity.results.get(paramInt);
    Intent localIntent = new Intent();
    // Uses the same "@" + user id + space format as the mention picker; for example, id abc gives
    // "@abc ".
    localIntent.putExtra("at_string", "@" + localMblogUserSession.getUserId() + " ");
    this.activity.setResult(Activity.RESULT_OK, localIntent);
    this.activity.finish();
    // The transition is set right after finish so that it applies to this exit.
    this.activity.overridePendingTransition(R.anim.stay, R.anim.push_right_out);
  }
}
