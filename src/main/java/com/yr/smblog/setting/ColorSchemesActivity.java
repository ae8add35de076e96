/*
 * Lists the available skins so the user can pick a color scheme, and restyles its own header from
 * the skin. onCreate copies SkinManager's skins into schemes in index order and records the active
 * skin index in selectedScheme. The list adapter and the item-click listener are both given this
 * activity.
 */
package com.yr.smblog.setting;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.yr.activity.BaseActivity;
import com.yr.log.Logger;
import com.yr.skin.SkinInfo;
import com.yr.skin.SkinManager;
import com.yr.smblog.feed.ThemeConfig;
import com.yr.smblog.R;

import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;

public class ColorSchemesActivity extends BaseActivity
{
  private ImageView backButton;
  private RelativeLayout headerLayout;
  ColorSchemeAdapter adapter;
  private ListView colorList;
  private View divider;
  private TextView titleText;
  /**
   * Skins in index order, filled once in onCreate.
   */
  List schemes = new LinkedList();
  /**
   * Index of the active skin, read when the screen is created.
   */
  int selectedScheme;
  Logger logger = new Logger("ColorSchemesActivity");

  @Override
  protected final void refreshSkin()
  {
    // Stores the header colors in ThemeConfig, then reads them back for the header and the title.
    ThemeConfig.setSelectedColor(SkinManager.getColorById(R.color.item_view_color_default));
    ThemeConfig.setPressedColor(SkinManager.getColorById(R.color.item_view_right_text_color));
    this.headerLayout.setBackgroundColor(ThemeConfig.getSelectedColor());
    this.titleText.setTextColor(ThemeConfig.getPressedColor());
    this.backButton.setAlpha(SkinManager.getColorById(R.color.image_alpha));
    this.divider.setBackgroundColor(SkinManager.getColorById(R.color.parting_line_color));
    this.colorList.setBackgroundColor(SkinManager.getColorById(R.color.parting_line_color));
  }

  @Override
  public void onBackPressed()
  {
    super.onBackPressed();
  }

  @Override
  protected void onCreate(Bundle savedInstanceState)
  {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.color_schemes_activity);
    this.divider = findViewById(R.id.color_schemes_divider);
    this.selectedScheme = SkinManager.getSkinIndex();
    this.headerLayout = ((RelativeLayout)findViewById(R.id.color_schemes_header));
    this.titleText = ((TextView)findViewById(R.id.color_schemes_title));
    this.backButton = ((ImageView)findViewById(R.id.color_schemes_back));
    this.backButton.setOnClickListener(new ColorSchemesBackListener(this));
    HashMap localMap = SkinManager.getSkins();
    // Looks up keys 0 to size-1 instead of iterating the map, so list order follows skin index;
    // this assumes the keys run without gaps from 0.
    for (int i = 0; i < localMap.size(); i++)
    {
      SkinInfo localSkinInfo = (SkinInfo)localMap.get(Integer.valueOf(i));
      this.schemes.add(localSkinInfo);
    }
    this.colorList = ((ListView)findViewById(R.id.color_schemes_list));
    this.adapter = new ColorSchemeAdapter(this, (byte) 0);
    this.colorList.setVerticalScrollBarEnabled(false);
    this.colorList.setAdapter(this.adapter);
    this.colorList.setOnItemClickListener(new ColorSchemeItemClickListener(this));
    // Header style and title color are set here; refreshSkin sets them again from the skin.
    ThemeConfig.applyRowStyle(this.headerLayout, true);
    this.titleText.setTextColor(ThemeConfig.getThemeMode());
  }
}
