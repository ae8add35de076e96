/*
 * Handles a tap on a contact in the mention picker by returning an @-mention for that contact to
 * the caller and closing the picker.
 */
package com.yr.smblog.forward;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;
import com.yr.smblog.adapter.ContactItem;

final class AtActivityItemClickListener
  implements AdapterView.OnItemClickListener
{
  final AtActivity activity;

  AtActivityItemClickListener(AtActivity paramAtActivity)
  {
    this.activity = paramAtActivity;
  }

  @Override
  public final void onItemClick(AdapterView paramAdapterView, View paramView, int paramInt, long paramLong)
  {
    ContactItem localContactItem = (ContactItem)this.activity.contactList.getItemAtPosition(paramInt);
    Intent localIntent = new Intent();
    // The "at_string" extra holds '@', the user id and a trailing space; for example, user id abc
    // gives "@abc ", ready to insert into an edit field.
    localIntent.putExtra("at_string", "@" + localContactItem.getContact().getUserId() + " ");
    // The result is set before finish so the caller receives RESULT_OK together with the extra.
    this.activity.setResult(Activity.RESULT_OK, localIntent);
    this.activity.finish();
  }
}
