/*
 * Builds the row views for the contact search results directly from the activity's results list,
 * which the request callback and the click listener share. Each row shows a fixed placeholder icon
 * and the user name in the skin's text color. Tencent accounts also get the user id as a subtitle,
 * while other rows get the title centered vertically. Views are recycled through a holder stored
 * in each row's tag.
 */
package com.yr.smblog.forward;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import com.yr.login.LoginPlatform;
import com.yr.skin.SkinManager;
import com.yr.smblog.R;
import com.yr.smblog.model.MblogUserSession;

final class ContactsSearchResultAdapter extends BaseAdapter
{
  final ContactsSearchResultActivity activity;
  /**
   * The title color is read from the current skin when the adapter is built, and again in
   * refreshTextColor.
   */
  private int textColor = SkinManager.getColorById(R.color.color2);

  public ContactsSearchResultAdapter(ContactsSearchResultActivity paramContactsSearchResultActivity)
  {
    this.activity = paramContactsSearchResultActivity;
  }

  /**
   * Call this after a skin change: it rereads the color and notifies the list, so visible rows are
   * rebound with the new color.
   */
  public final void refreshTextColor()
  {
    this.textColor = SkinManager.getColorById(R.color.color2);
    notifyDataSetChanged();
  }

  /**
   * Returns the size of the shared results list at each call, so the count grows as pages are
   * appended.
   */
  @Override
  public final synchronized int getCount()
  {
    return this.activity.results.size();
  }

  @Override
  public final Object getItem(int paramInt)
  {
    return null;
  }

  @Override
  public final long getItemId(int paramInt)
  {
    return 0L;
  }

  @Override
  public final synchronized View getView(int paramInt, View paramView, ViewGroup paramViewGroup)
  {
    ContactsSearchResultViewHolder localContactsSearchResultViewHolder;
    // A new row is inflated, and its three child views are cached in a holder, only when there is
    // no view to reuse.
    if (paramView == null)
    {
      // Inflated without a parent, so layout params from the XML root are not applied to the row.
      paramView = LayoutInflater.from(this.activity).inflate(R.layout.contacts_search_result_item, null);
      localContactsSearchResultViewHolder = new ContactsSearchResultViewHolder(this.activity);
      localContactsSearchResultViewHolder.titleView = ((TextView)paramView.findViewById(R.id.contact_result_title));
      localContactsSearchResultViewHolder.subtitleView = ((TextView)paramView.findViewById(R.id.contact_result_subtitle));
      localContactsSearchResultViewHolder.iconView = ((ImageView)paramView.findViewById(R.id.contact_result_icon));
      paramView.setTag(localContactsSearchResultViewHolder);
    }
    else
    {
      localContactsSearchResultViewHolder = (ContactsSearchResultViewHolder)paramView.getTag();
    }
    localContactsSearchResultViewHolder.iconView.setImageResource(R.drawable.test_contact);
    localContactsSearchResultViewHolder.titleView.setTextColor(this.textColor);
    localContactsSearchResultViewHolder.titleView.setText(((MblogUserSession)this.activity.results.get(paramInt)).getUserName());
    // Only Tencent accounts get the user id subtitle.
    if (((MblogUserSession)this.activity.results.get(paramInt)).getAccount().equals(LoginPlatform.TENCENT))
    {
      localContactsSearchResultViewHolder.subtitleView.setText(((MblogUserSession)this.activity.results.get(paramInt)).getUserId());
      localContactsSearchResultViewHolder.subtitleView.setVisibility(View.VISIBLE);
    }
    else
    {
      // no subtitle: center the title vertically
      RelativeLayout.LayoutParams localLayoutParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
      localLayoutParams.addRule(RelativeLayout.CENTER_VERTICAL);
      // The 18 left margin is in pixels, since setMargins takes raw pixel values.
      localLayoutParams.setMargins(18, 0, 0, 0);
      localContactsSearchResultViewHolder.titleView.setLayoutParams(localLayoutParams);
    }
    return paramView;
  }
}
