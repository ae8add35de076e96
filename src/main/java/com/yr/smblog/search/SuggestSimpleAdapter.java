package com.yr.smblog.search;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.SimpleAdapter;
import android.widget.TextView;

import com.yr.skin.SkinManager;

import java.util.List;

final class SuggestSimpleAdapter extends SimpleAdapter
{
  final SearchSuggestActivity activity;
  private int textColor = SkinManager.getColorById(2131034222);

  public SuggestSimpleAdapter(SearchSuggestActivity paramSearchSuggestActivity, Context paramContext, List paramList, String[] paramArrayOfString, int[] paramArrayOfInt)
  {
    super(paramContext, paramList, 2130903112, paramArrayOfString, paramArrayOfInt);
    this.activity = paramSearchSuggestActivity;
  }

  public final void refreshTextColor()
  {
    this.textColor = SkinManager.getColorById(2131034222);
  }

  @Override
  public final View getView(int paramInt, View paramView, ViewGroup paramViewGroup)
  {
    View localView = super.getView(paramInt, paramView, paramViewGroup);
    if (localView != null)
    {
      TextView localTextView = (TextView)localView.findViewById(2131362197);
      localTextView.setTextColor(this.textColor);
      localTextView.setTextSize(0, SkinManager.getFontSizeById(2131099777));
    }
    return localView;
  }
}
