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
  List schemes = new LinkedList();
  int selectedScheme;
  Logger logger = new Logger("ColorSchemesActivity");

  @Override
  protected final void refreshSkin()
  {
    ThemeConfig.setSelectedColor(SkinManager.getColorById(2131034201));
    ThemeConfig.setPressedColor(SkinManager.getColorById(2131034207));
    this.headerLayout.setBackgroundColor(ThemeConfig.getSelectedColor());
    this.titleText.setTextColor(ThemeConfig.getPressedColor());
    this.backButton.setAlpha(SkinManager.getColorById(2131034205));
    this.divider.setBackgroundColor(SkinManager.getColorById(2131034180));
    this.colorList.setBackgroundColor(SkinManager.getColorById(2131034180));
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
    setContentView(2130903047);
    this.divider = findViewById(2131361848);
    this.selectedScheme = SkinManager.getSkinIndex();
    this.headerLayout = ((RelativeLayout)findViewById(2131361849));
    this.titleText = ((TextView)findViewById(2131361852));
    this.backButton = ((ImageView)findViewById(2131361850));
    this.backButton.setOnClickListener(new ColorSchemesBackListener(this));
    HashMap localMap = SkinManager.getSkins();
    for (int i = 0; i < localMap.size(); i++)
    {
      SkinInfo localSkinInfo = (SkinInfo)localMap.get(Integer.valueOf(i));
      this.schemes.add(localSkinInfo);
    }
    this.colorList = ((ListView)findViewById(2131361853));
    this.adapter = new ColorSchemeAdapter(this, (byte) 0);
    this.colorList.setVerticalScrollBarEnabled(false);
    this.colorList.setAdapter(this.adapter);
    this.colorList.setOnItemClickListener(new ColorSchemeItemClickListener(this));
    ThemeConfig.applyRowStyle(this.headerLayout, true);
    this.titleText.setTextColor(ThemeConfig.getThemeMode());
  }
}
