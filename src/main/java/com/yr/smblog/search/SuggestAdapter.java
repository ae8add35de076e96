package com.yr.smblog.search;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.yr.skin.SkinManager;

final class SuggestAdapter extends BaseAdapter
{
  final SearchSuggestActivity activity;
  private int textColor = SkinManager.getColorById(2131034222);

  SuggestAdapter(SearchSuggestActivity paramSearchSuggestActivity)
  {
    this.activity = paramSearchSuggestActivity;
  }

  public final void refreshTextColor()
  {
    this.textColor = SkinManager.getColorById(2131034222);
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
    if (paramView == null)
    {
      paramView = LayoutInflater.from(this.activity).inflate(2130903110, null);
      localSuggestViewHolder = new SuggestViewHolder(this.activity);
      localSuggestViewHolder.row = paramView.findViewById(2131362189);
      localSuggestViewHolder.textView = ((TextView)paramView.findViewById(2131362190));
      localSuggestViewHolder.divider = paramView.findViewById(2131362191);
      localSuggestViewHolder.icon = ((ImageView)paramView.findViewById(2131362192));
      paramView.setTag(localSuggestViewHolder);
    }
    else
    {
      localSuggestViewHolder = (SuggestViewHolder)paramView.getTag();
    }
    localSuggestViewHolder.row.setBackgroundColor(SkinManager.getColorById(2131034195));
    localSuggestViewHolder.textView.setBackgroundColor(SkinManager.getColorById(2131034195));
    localSuggestViewHolder.divider.setBackgroundColor(SkinManager.getColorById(2131034195));
    localSuggestViewHolder.icon.setBackgroundDrawable(SkinManager.getDrawable2(2130837786));
    localSuggestViewHolder.textView.setTag(Integer.valueOf(paramInt));
    localSuggestViewHolder.textView.setTextColor(this.textColor);
    localSuggestViewHolder.divider.setTag(Integer.valueOf(paramInt));
    localSuggestViewHolder.textView.setText((CharSequence)this.activity.suggestions.get(paramInt));
    localSuggestViewHolder.textView.setOnClickListener(new SuggestTextClickListener(this, localSuggestViewHolder));
    localSuggestViewHolder.divider.setOnClickListener(new SuggestFillClickListener(this, localSuggestViewHolder));
    return paramView;
  }
}
