package com.yr.smblog.setting;

import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.yr.activity.BaseActivity;
import com.yr.skin.SkinManager;
import com.yr.smblog.feed.ThemeConfig;

public class ImageShowSchemeActivity extends BaseActivity
  implements View.OnClickListener
{
  private View contentView;
  private TextView titleText;
  private RelativeLayout headerLayout;
  private ImageView backButton;
  private View schemeOffRow;
  private View schemeOnRow;
  private View schemeOffCheck;
  private View schemeOnCheck;
  private TextView schemeOffLabel;
  private TextView schemeOnLabel;
  private TextView schemeTitle;
  private TextView imageTitle;
  private View imageOffRow;
  private View imageOnRow;
  private View imageOffCheck;
  private View imageOnCheck;
  private TextView imageOffLabel;
  private TextView imageOnLabel;
  private boolean schemeMode;
  private boolean imageMode;

  private void setSchemeMode(boolean paramBoolean)
  {
    if (this.schemeMode == paramBoolean)
      return;
    this.schemeOnCheck.setVisibility(paramBoolean ? 0 : 8);
    this.schemeOffCheck.setVisibility(paramBoolean ? 8 : 0);
    SkinManager.setShowImage(paramBoolean);
    this.schemeMode = paramBoolean;
  }

  private void setImageMode(boolean paramBoolean)
  {
    if (this.imageMode == paramBoolean)
      return;
    this.imageOffCheck.setVisibility(!paramBoolean ? 0 : 8);
    this.imageOnCheck.setVisibility(!paramBoolean ? 8 : 0);
    SkinManager.setShowImageIn3g(paramBoolean);
    this.imageMode = paramBoolean;
  }

  @Override
  protected final void refreshSkin()
  {
    ThemeConfig.setSelectedColor(SkinManager.getColorById(2131034201));
    ThemeConfig.setPressedColor(SkinManager.getColorById(2131034207));
    this.headerLayout.setBackgroundColor(ThemeConfig.getSelectedColor());
    this.titleText.setTextColor(ThemeConfig.getPressedColor());
    this.backButton.setAlpha(SkinManager.getColorById(2131034205));
    this.contentView.setBackgroundColor(SkinManager.getColorById(2131034180));
    this.schemeOnCheck.setVisibility(this.schemeMode ? 0 : 8);
    this.schemeOffCheck.setVisibility(!this.schemeMode ? 0 : 8);
    this.imageOffCheck.setVisibility(!this.imageMode ? 0 : 8);
    this.imageOnCheck.setVisibility(!this.imageMode ? 8 : 0);
    int j = ThemeConfig.getSelectedColor();
    Drawable localDrawable1 = this.schemeOnCheck.getBackground();
    SkinManager.applyColorFilter(j, localDrawable1);
    Drawable localDrawable2 = this.schemeOffCheck.getBackground();
    SkinManager.applyColorFilter(j, localDrawable2);
    Drawable localDrawable3 = this.imageOffCheck.getBackground();
    SkinManager.applyColorFilter(j, localDrawable3);
    Drawable localDrawable4 = this.imageOnCheck.getBackground();
    SkinManager.applyColorFilter(j, localDrawable4);
    this.schemeTitle.setTextColor(SkinManager.getColorById(2131034223));
    this.imageTitle.setTextColor(SkinManager.getColorById(2131034223));
    this.schemeOffRow.setBackgroundColor(SkinManager.getColorById(2131034182));
    this.schemeOnRow.setBackgroundColor(SkinManager.getColorById(2131034182));
    this.imageOffRow.setBackgroundColor(SkinManager.getColorById(2131034182));
    this.imageOnRow.setBackgroundColor(SkinManager.getColorById(2131034182));
    this.schemeOffLabel.setTextColor(SkinManager.getColorById(2131034222));
    this.schemeOnLabel.setTextColor(SkinManager.getColorById(2131034222));
    this.imageOffLabel.setTextColor(SkinManager.getColorById(2131034222));
    TextView localTextView = this.imageOnLabel;
    int k = SkinManager.getColorById(2131034222);
    localTextView.setTextColor(k);
  }

  @Override
  public void onClick(View paramView)
  {
    switch (paramView.getId())
    {
    case 2131361945:
      setSchemeMode(true);
      break;
    case 2131361948:
      setSchemeMode(false);
      break;
    case 2131361952:
      setImageMode(true);
      break;
    case 2131361955:
      setImageMode(false);
      break;
    default:
      break;
    }
  }

  @Override
  protected void onCreate(Bundle savedInstanceState)
  {
    super.onCreate(savedInstanceState);
    setContentView(2130903067);
    this.contentView = findViewById(2131361939);
    this.headerLayout = ((RelativeLayout)findViewById(2131361940));
    this.titleText = ((TextView)findViewById(2131361943));
    this.backButton = ((ImageView)findViewById(2131361941));
    this.backButton.setOnClickListener(new BackClickListener(this));
    this.schemeMode = SkinManager.isShowImage();
    this.imageMode = SkinManager.isShowImageIn3g();
    this.schemeOffRow = findViewById(2131361948);
    this.schemeOnRow = findViewById(2131361945);
    this.imageOffRow = findViewById(2131361955);
    this.imageOnRow = findViewById(2131361952);
    this.schemeOffRow.setOnClickListener(this);
    this.schemeOnRow.setOnClickListener(this);
    this.imageOffRow.setOnClickListener(this);
    this.imageOnRow.setOnClickListener(this);
    this.schemeOffCheck = findViewById(2131361950);
    this.schemeOnCheck = findViewById(2131361947);
    this.imageOnCheck = findViewById(2131361954);
    this.imageOffCheck = findViewById(2131361957);
    this.schemeTitle = ((TextView)findViewById(2131361944));
    this.imageTitle = ((TextView)findViewById(2131361951));
    this.schemeOffLabel = ((TextView)findViewById(2131361949));
    this.schemeOnLabel = ((TextView)findViewById(2131361946));
    this.imageOffLabel = ((TextView)findViewById(2131361956));
    this.imageOnLabel = ((TextView)findViewById(2131361953));
  }
}
