/*
 * Holds a title TextView, a subtitle TextView and an ImageView together with the
 * ContactsSearchResultActivity given at construction; nothing here fills the views.
 */
package com.yr.smblog.forward;

import android.widget.ImageView;
import android.widget.TextView;

final class ContactsSearchResultViewHolder
{
  TextView titleView;
  TextView subtitleView;
  ImageView iconView;
  final ContactsSearchResultActivity activity;

  ContactsSearchResultViewHolder(ContactsSearchResultActivity paramContactsSearchResultActivity)
  {
    this.activity = paramContactsSearchResultActivity;
  }
}
