/*
 * Settings screen with two on/off choices, each drawn as a pair of rows with a check mark: whether
 * images are shown at all, and whether they are shown on 3G. schemeMode and imageMode mirror
 * SkinManager's two flags, and onCreate reads them. Row clicks go through setSchemeMode and
 * setImageMode, which save the new value and move the check mark. refreshSkin recolors every view
 * and redraws both check pairs from the two fields.
 */
package com.yr.smblog.setting;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.yr.activity.BaseActivity;
import com.yr.skin.SkinManager;
import com.yr.smblog.feed.ThemeConfig;
import com.yr.smblog.R;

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
  /**
   * Mirror of SkinManager.isShowImage; true means the "on" check is the visible one.
   */
  private boolean schemeMode;
  /**
   * Mirror of SkinManager.isShowImageIn3g; true means the "on" check is the visible one.
   */
  private boolean imageMode;

  private void setSchemeMode(boolean paramBoolean)
  {
    // An unchanged value returns early, so tapping the row that is already checked neither writes
    // the setting nor touches the views.
    if (this.schemeMode == paramBoolean)
      return;
    this.schemeOnCheck.setVisibility(paramBoolean ? View.VISIBLE : View.GONE);
    this.schemeOffCheck.setVisibility(paramBoolean ? View.GONE : View.VISIBLE);
    SkinManager.setShowImage(paramBoolean);
    // The field is updated after the setting is saved, keeping both in step for the next
    // early-return test.
    this.schemeMode = paramBoolean;
  }

  private void setImageMode(boolean paramBoolean)
  {
    if (this.imageMode == paramBoolean)
      return;
    this.imageOffCheck.setVisibility(!paramBoolean ? View.VISIBLE : View.GONE);
    this.imageOnCheck.setVisibility(!paramBoolean ? View.GONE : View.VISIBLE);
    SkinManager.setShowImageIn3g(paramBoolean);
    this.imageMode = paramBoolean;
  }

  @Override
  protected final void refreshSkin()
  {
    ThemeConfig.setSelectedColor(SkinManager.getColorById(R.color.item_view_color_default));
    ThemeConfig.setPressedColor(SkinManager.getColorById(R.color.item_view_right_text_color));
    this.headerLayout.setBackgroundColor(ThemeConfig.getSelectedColor());
    this.titleText.setTextColor(ThemeConfig.getPressedColor());
    this.backButton.setAlpha(SkinManager.getColorById(R.color.image_alpha));
    this.contentView.setBackgroundColor(SkinManager.getColorById(R.color.parting_line_color));
    // Check visibility is redrawn from the fields, so exactly one mark per pair is shown; for
    // example, schemeMode false shows only the "off" check.
    this.schemeOnCheck.setVisibility(this.schemeMode ? View.VISIBLE : View.GONE);
    this.schemeOffCheck.setVisibility(!this.schemeMode ? View.VISIBLE : View.GONE);
    this.imageOffCheck.setVisibility(!this.imageMode ? View.VISIBLE : View.GONE);
    this.imageOnCheck.setVisibility(!this.imageMode ? View.GONE : View.VISIBLE);
    // Tints all four check backgrounds with the selected color just stored in ThemeConfig.
    int color = ThemeConfig.getSelectedColor();
    SkinManager.applyColorFilter(color, this.schemeOnCheck.getBackground());
    SkinManager.applyColorFilter(color, this.schemeOffCheck.getBackground());
    SkinManager.applyColorFilter(color, this.imageOffCheck.getBackground());
    SkinManager.applyColorFilter(color, this.imageOnCheck.getBackground());
    this.schemeTitle.setTextColor(SkinManager.getColorById(R.color.account_note_color));
    this.imageTitle.setTextColor(SkinManager.getColorById(R.color.account_note_color));
    this.schemeOffRow.setBackgroundColor(SkinManager.getColorById(R.color.setting_item_default_bg));
    this.schemeOnRow.setBackgroundColor(SkinManager.getColorById(R.color.setting_item_default_bg));
    this.imageOffRow.setBackgroundColor(SkinManager.getColorById(R.color.setting_item_default_bg));
    this.imageOnRow.setBackgroundColor(SkinManager.getColorById(R.color.setting_item_default_bg));
    this.schemeOffLabel.setTextColor(SkinManager.getColorById(R.color.search_suggest_text_color));
    this.schemeOnLabel.setTextColor(SkinManager.getColorById(R.color.search_suggest_text_color));
    this.imageOffLabel.setTextColor(SkinManager.getColorById(R.color.search_suggest_text_color));
    this.imageOnLabel.setTextColor(SkinManager.getColorById(R.color.search_suggest_text_color));
  }

  @Override
  public void onClick(View paramView)
  {
    // Each row click sets its pair to that row's value; other ids are ignored.
    switch (paramView.getId())
    {
    case R.id.image_scheme_on_row:
      setSchemeMode(true);
      break;
    case R.id.image_scheme_off_row:
      setSchemeMode(false);
      break;
    case R.id.image_mobile_on_row:
      setImageMode(true);
      break;
    case R.id.image_mobile_off_row:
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
    setContentView(R.layout.image_show_scheme_activity);
    this.contentView = findViewById(R.id.image_scheme_content);
    this.headerLayout = ((RelativeLayout)findViewById(R.id.image_scheme_header));
    this.titleText = ((TextView)findViewById(R.id.image_scheme_title));
    this.backButton = ((ImageView)findViewById(R.id.image_scheme_back));
    this.backButton.setOnClickListener(new BackClickListener(this));
    // Both modes are read before any click can arrive, so the early-return tests compare against
    // the saved settings.
    this.schemeMode = SkinManager.isShowImage();
    this.imageMode = SkinManager.isShowImageIn3g();
    this.schemeOffRow = findViewById(R.id.image_scheme_off_row);
    this.schemeOnRow = findViewById(R.id.image_scheme_on_row);
    this.imageOffRow = findViewById(R.id.image_mobile_off_row);
    this.imageOnRow = findViewById(R.id.image_mobile_on_row);
    // All four rows share this activity as their click listener, and onClick dispatches them by
    // id.
    this.schemeOffRow.setOnClickListener(this);
    this.schemeOnRow.setOnClickListener(this);
    this.imageOffRow.setOnClickListener(this);
    this.imageOnRow.setOnClickListener(this);
    // Check visibility is not set here; within this class, only refreshSkin and the two setters
    // change it.
    this.schemeOffCheck = findViewById(R.id.image_scheme_off_check);
    this.schemeOnCheck = findViewById(R.id.image_scheme_on_check);
    this.imageOnCheck = findViewById(R.id.image_mobile_on_check);
    this.imageOffCheck = findViewById(R.id.image_mobile_off_check);
    this.schemeTitle = ((TextView)findViewById(R.id.image_scheme_show_title));
    this.imageTitle = ((TextView)findViewById(R.id.image_mobile_title));
    this.schemeOffLabel = ((TextView)findViewById(R.id.image_scheme_off_label));
    this.schemeOnLabel = ((TextView)findViewById(R.id.image_scheme_on_label));
    this.imageOffLabel = ((TextView)findViewById(R.id.image_mobile_off_label));
    this.imageOnLabel = ((TextView)findViewById(R.id.image_mobile_on_label));
  }
}
