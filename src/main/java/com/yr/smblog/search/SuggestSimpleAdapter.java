/*
 * Turns a list of maps into search_tag_item rows through SimpleAdapter, then restyles each
 * returned row's text with the skin's suggestion color and the font_size_16 dimension.
 */
package com.yr.smblog.search;

import android.content.Context;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.widget.SimpleAdapter;
import android.widget.TextView;

import com.yr.skin.SkinManager;

import java.util.List;
import com.yr.smblog.R;

final class SuggestSimpleAdapter extends SimpleAdapter
{
  final SearchSuggestActivity activity;
  /**
   * Cached; refreshTextColor re-reads it from the skin, and only rows bound after that call use
   * the new value.
   */
  private int textColor = SkinManager.getColorById(R.color.search_suggest_text_color);

  public SuggestSimpleAdapter(SearchSuggestActivity paramSearchSuggestActivity, Context paramContext, List paramList, String[] paramArrayOfString, int[] paramArrayOfInt)
  {
    super(paramContext, paramList, R.layout.search_tag_item, paramArrayOfString, paramArrayOfInt);
    this.activity = paramSearchSuggestActivity;
  }

  public final void refreshTextColor()
  {
    this.textColor = SkinManager.getColorById(R.color.search_suggest_text_color);
  }

  @Override
  public final View getView(int paramInt, View paramView, ViewGroup paramViewGroup)
  {
    View localView = super.getView(paramInt, paramView, paramViewGroup);
    if (localView != null)
    {
      TextView localTextView = (TextView)localView.findViewById(R.id.item_text);
      localTextView.setTextColor(this.textColor);
      // The size is given in raw pixels, so SkinManager's value is applied without density
      // scaling.
      localTextView.setTextSize(TypedValue.COMPLEX_UNIT_PX, SkinManager.getFontSizeById(R.dimen.font_size_16));
    }
    return localView;
  }
}
