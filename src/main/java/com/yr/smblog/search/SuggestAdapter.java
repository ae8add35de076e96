/*
 * Binds the activity's suggestion strings into list rows, each with a text line, a divider and an
 * arrow icon. Row count and text are read from activity.suggestions on every call, so the activity
 * changes that list and then notifies the adapter. The text color is cached and re-read only by
 * refreshTextColor, while backgrounds and the icon come from SkinManager on each bind.
 */
package com.yr.smblog.search;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.yr.skin.SkinManager;
import com.yr.smblog.R;

final class SuggestAdapter extends BaseAdapter
{
  final SearchSuggestActivity activity;
  /**
   * Cached so getView skips a lookup per row; it stays at the old skin's value until
   * refreshTextColor runs.
   */
  private int textColor = SkinManager.getColorById(R.color.search_suggest_text_color);

  SuggestAdapter(SearchSuggestActivity paramSearchSuggestActivity)
  {
    this.activity = paramSearchSuggestActivity;
  }

  /**
   * Only rows bound after this call pick up the new color, so call it before notifying the list of
   * a skin change.
   */
  public final void refreshTextColor()
  {
    this.textColor = SkinManager.getColorById(R.color.search_suggest_text_color);
  }

  @Override
  public final synchronized int getCount()
  {
    return this.activity.suggestions.size();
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
    SuggestViewHolder localSuggestViewHolder;
    // A null view means there is no recycled row, so one is inflated and its child views are
    // cached in a holder kept as the row's tag; later binds skip findViewById.
    if (paramView == null)
    {
      paramView = LayoutInflater.from(this.activity).inflate(R.layout.search_suggest_item, null);
      localSuggestViewHolder = new SuggestViewHolder(this.activity);
      localSuggestViewHolder.row = paramView.findViewById(R.id.suggest_row);
      localSuggestViewHolder.textView = ((TextView)paramView.findViewById(R.id.suggest_text));
      localSuggestViewHolder.divider = paramView.findViewById(R.id.suggest_divider);
      localSuggestViewHolder.icon = ((ImageView)paramView.findViewById(R.id.suggest_icon));
      paramView.setTag(localSuggestViewHolder);
    }
    else
    {
      localSuggestViewHolder = (SuggestViewHolder)paramView.getTag();
    }
    // Skin colors are reapplied on every bind, because a recycled row may still carry colors from
    // before a skin switch.
    localSuggestViewHolder.row.setBackgroundColor(SkinManager.getColorById(R.color.item_list_bg_color1));
    localSuggestViewHolder.textView.setBackgroundColor(SkinManager.getColorById(R.color.item_list_bg_color1));
    localSuggestViewHolder.divider.setBackgroundColor(SkinManager.getColorById(R.color.item_list_bg_color1));
    localSuggestViewHolder.icon.setBackgroundDrawable(SkinManager.getDrawable2(R.drawable.search_suggest_arrow));
    // Tags and listeners are rewritten on every bind, so a recycled row never keeps the position
    // or handlers from the row it showed before.
    localSuggestViewHolder.textView.setTag(Integer.valueOf(paramInt));
    localSuggestViewHolder.textView.setTextColor(this.textColor);
    localSuggestViewHolder.divider.setTag(Integer.valueOf(paramInt));
    localSuggestViewHolder.textView.setText((CharSequence)this.activity.suggestions.get(paramInt));
    localSuggestViewHolder.textView.setOnClickListener(new SuggestTextClickListener(this, localSuggestViewHolder));
    localSuggestViewHolder.divider.setOnClickListener(new SuggestFillClickListener(this, localSuggestViewHolder));
    return paramView;
  }
}
