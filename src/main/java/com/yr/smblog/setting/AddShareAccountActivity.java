/*
 * Shows four sharing-platform rows with each one's bind state, and lets the user bind, rebind or
 * unbind them. Row index 0 to 3 is the shared key: platformAt and getSettingItem map it to a
 * platform and a row, and indexOfPlatform maps back. A tap goes through onClick, which either
 * opens an unbind confirmation for a live binding or starts the platform login with request code
 * 1111. onActivityResult then updates the row recorded in pendingIndex. LoginManager reports
 * bind-state changes through onStateChanged between registration in onCreate and removal in
 * onDestroy.
 */
package com.yr.smblog.setting;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.yr.activity.BaseActivity;
import com.yr.log.Logger;
import com.yr.net.NetworkUtils;
import com.yr.login.LoginManager;
import com.yr.login.LoginPlatform;
import com.yr.login.LoginStateObserver;
import com.yr.login.ModelType;
import com.yr.login.model.BindStateListener;
import com.yr.skin.SkinManager;
import com.yr.smblog.dialog.DialogFactory;
import com.yr.smblog.feed.ThemeConfig;
import com.yr.smblog.util.MblogUtils;
import com.yr.smblog.logger.EventType;
import com.yr.view.SettingItem;
import com.yr.view.dialog.AppDialog;
import com.yr.smblog.R;

public class AddShareAccountActivity extends BaseActivity
  implements View.OnClickListener, LoginStateObserver
{
  private Logger logger = new Logger("AddShareAccountActivity");
  /**
   * Platform of the last tapped row; it is used only to log the bind result.
   */
  private LoginPlatform pendingType;
  /**
   * Row index of the platform whose login is in progress; it is set only just before a login
   * starts.
   */
  private int pendingIndex;
  private TextView subtitleText;
  private TextView titleText;
  private ImageView backButton;
  private View headerDivider;
  private RelativeLayout headerLayout;
  private SettingItem sinaItem;
  private SettingItem tencentItem;
  private SettingItem neteaseItem;
  private SettingItem sohuItem;
  /**
   * Unbind confirmation dialog created in onClick.
   */
  Dialog bindDialog;
  BindStateListener bindCallback =  new ShareAccountLoginCallback(this);
  /**
   * Platform that LoginManager reports as current, captured by refreshBindStates; onClick refuses
   * to act on it.
   */
  private LoginPlatform currentType;

  /**
   * Inverse of platformAt for the four platforms; any other platform gives -1.
   */
  static int indexOfPlatform(LoginPlatform platform)
  {
    int index;
    switch (platform)
    {
    case SINA:
      index = 0;
      break;
    case TENCENT:
      index = 1;
      break;
    case NETEASE:
      index = 2;
      break;
    case SOHU:
      index = 3;
      break;
    default:
      index = -1;
      break;
    }
    return index;
  }

  /**
   * Returns null for any index outside 0 to 3.
   */
  private static LoginPlatform platformAt(int index)
  {
	  LoginPlatform platform = null;
    switch (index)
    {
    case 0:
      platform = LoginPlatform.SINA;
      break;
    case 1:
      platform = LoginPlatform.TENCENT;
      break;
    case 2:
      platform = LoginPlatform.NETEASE;
      break;
    case 3:
      platform = LoginPlatform.SOHU;
      break;
    }
    return platform;
  }

  /**
   * An index outside 0 to 3 yields no row and is ignored.
   */
  static void setItemEnabled(AddShareAccountActivity activity, int index, boolean enabled)
  {
    SettingItem localSettingItem = activity.getSettingItem(index);
    if (localSettingItem != null)
      localSettingItem.setEnabled(enabled);
  }

  final SettingItem getSettingItem(int index)
  {
    SettingItem localSettingItem = null;
    switch (index)
    {
    case 0:
      localSettingItem = this.sinaItem;
      break;
    case 1:
      localSettingItem = this.tencentItem;
      break;
    case 2:
      localSettingItem = this.neteaseItem;
      break;
    case 3:
      localSettingItem = this.sohuItem;
      break;
    }
    return localSettingItem;
  }

  /**
   * Rewrites every row. A bound platform shows its nickname with no arrow, plus a suffix when the
   * binding has expired. An unbound platform shows the not-bound text with an arrow.
   */
  final void refreshBindStates()
  {
    for (int i = 0; i < 4; i++)
    {
      if ((i >= 0) && (i <= 3))
      {
        LoginPlatform localLoginPlatform = platformAt(i);
        SettingItem localSettingItem = getSettingItem(i);
        if (LoginManager.isPlatformAvailable(localLoginPlatform))
        {
          localSettingItem.setShowArrow(Boolean.valueOf(false));
          if (LoginManager.isExpired(localLoginPlatform))
            localSettingItem.setValue(LoginManager.getNickname(localLoginPlatform) + "(已过期)");
          else
            localSettingItem.setValue(LoginManager.getNickname(localLoginPlatform));
        }
        else
        {
          localSettingItem.setValue(getString(R.string.account_not_bound));
          localSettingItem.setShowArrow(Boolean.valueOf(true));
        }
      }
    }
    // onClick compares taps against this value, so it is only as fresh as the last refresh.
    this.currentType = LoginManager.getCurrentPlatform();
  }

  @Override
  public final void onStateChanged(ModelType paramModelType)
  {
    // Other model types are ignored. Bind-state work is posted to the UI thread because Android
    // views may only be touched there.
    if (paramModelType.equals(ModelType.BIND_STATE_MODEL))
      runOnUiThread(new ShareAccountInitRunnable(this));
  }

  @Override
  protected final void refreshSkin()
  {
    // Stores the header colors in ThemeConfig first, then reads them back for the header and the
    // subtitle.
    ThemeConfig.setSelectedColor(SkinManager.getColorById(R.color.item_view_color_default));
    ThemeConfig.setPressedColor(SkinManager.getColorById(R.color.item_view_right_text_color));
    this.headerLayout.setBackgroundColor(ThemeConfig.getSelectedColor());
    this.subtitleText.setTextColor(ThemeConfig.getPressedColor());
    this.backButton.setAlpha(SkinManager.getColorById(R.color.image_alpha));
    this.headerDivider.setBackgroundColor(SkinManager.getColorById(R.color.parting_line_color));
    this.titleText.setTextColor(SkinManager.getColorById(R.color.account_note_color));
    this.sinaItem.setBackgroundDrawable(SkinManager.getDefaultStateDrawable());
    this.sinaItem.setTitleColor(SkinManager.getColorById(R.color.color2));
    this.sinaItem.setValueColor(SkinManager.getColorById(R.color.setting_item_grey_color));
    this.tencentItem.setBackgroundDrawable(SkinManager.getDefaultStateDrawable());
    this.tencentItem.setTitleColor(SkinManager.getColorById(R.color.color2));
    this.tencentItem.setValueColor(SkinManager.getColorById(R.color.setting_item_grey_color));
    this.neteaseItem.setBackgroundDrawable(SkinManager.getDefaultStateDrawable());
    this.neteaseItem.setTitleColor(SkinManager.getColorById(R.color.color2));
    this.neteaseItem.setValueColor(SkinManager.getColorById(R.color.setting_item_grey_color));
    this.sohuItem.setBackgroundDrawable(SkinManager.getDefaultStateDrawable());
    this.sohuItem.setTitleColor(SkinManager.getColorById(R.color.color2));
    this.sohuItem.setValueColor(SkinManager.getColorById(R.color.setting_item_grey_color));
  }

  @Override
  protected void onActivityResult(int requestCode, int resultCode, Intent intent)
  {
    // Handles only the login that onClick starts with request code 1111.
    if (requestCode != 1111)
      return;
    switch (resultCode)
    {
    case RESULT_OK:
      logger.debug("On bind RESULT_OK");
      Logger.logEvent(EventType.BIND_SUCCESS.getValue(), String.valueOf(this.pendingType.getCode()));
      // State is synced before the nickname is read, so the row shows the newly bound account.
      LoginManager.syncState();
      // pendingIndex picks the row; a login started from the third row (index 2) updates only that
      // row.
      int i = this.pendingIndex;
      SettingItem localSettingItem = getSettingItem(i);
      LoginPlatform localLoginPlatform = platformAt(i);
      localSettingItem.setValue(LoginManager.getNickname(localLoginPlatform));
      localSettingItem.setShowArrow(Boolean.valueOf(false));
      return;
    case RESULT_CANCELED:
      logger.debug("On bind RESULT unsuccess");
      return;
    }
    // Result codes other than OK and canceled are only logged.
    logger.debug("On bind RESULT unknown");
  }

  @Override
  public void onBackPressed()
  {
    super.onBackPressed();
    overridePendingTransition(R.anim.push_right_in, R.anim.push_right_out);
  }

  @Override
  public void onClick(View paramView)
  {
    LoginPlatform platform = null;
    int i;
    switch (paramView.getId())
    {
    case R.id.share_account_back:
      onBackPressed();
      return;
    case R.id.share_account_sina:
      i = 0;
      break;
    case R.id.share_account_tencent:
      i = 1;
      break;
    case R.id.share_account_netease:
      i = 2;
      break;
    case R.id.share_account_sohu:
      i = 3;
      break;
    default:
      return;
    }

    // The APN check runs before any platform logic; when setup is needed, a dialog is shown and
    // nothing else happens.
    if (NetworkUtils.needsApnSetup(getApplicationContext()))
    {
      AppDialog localAppDialog = DialogFactory.createDialog(this, getString(R.string.tip_title), getString(R.string.apn_setup_message), false);
      localAppDialog.setPositiveListener(new OpenApnSettingsListener(this));
      localAppDialog.show();
      return;
    }
    platform = platformAt(i);
    if (platform == null)
      return;
    this.pendingType = platform;
    // Tapping the platform already in use only shows a toast.
    if (this.currentType == platform)
    {
      DialogFactory.makeToast(this, getString(R.string.account_already_current)).show();
      return;
    }
    // A live binding asks for unbind confirmation. A missing or expired binding falls through to a
    // fresh login, so tapping an expired row goes straight to login.
    if ((LoginManager.isPlatformAvailable(platform)) && (!LoginManager.isExpired(platform)))
    {
      String title = getResources().getString(R.string.tip_title);
      String message = getResources().getString(R.string.unbind_confirm_prefix) + MblogUtils.getPlatformName(platform);
      this.bindDialog = DialogFactory.createDialog(this, title, message, new RemoveAccountClickListener(this, i, platform), true, getString(R.string.dialog_ok), getString(R.string.dialog_cancel));
      this.bindDialog.show();
      return;
    }
    // pendingIndex is set only on this path, so onActivityResult updates the row that started the
    // login.
    this.pendingIndex = i;
    LoginManager.startLoginForResult(platform, this, 1111);
    overridePendingTransition(R.anim.push_left_in, R.anim.push_left_out);
  }

  @Override
  protected void onCreate(Bundle savedInstanceState)
  {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.add_share_account_activity);
    // Registered here and removed in onDestroy, so state callbacks arrive only while the activity
    // exists.
    LoginManager.registerObserver(this);
    this.headerLayout = ((RelativeLayout)findViewById(R.id.share_account_header));
    this.headerDivider = findViewById(R.id.share_account_header_divider);
    this.titleText = ((TextView)findViewById(R.id.share_account_title));
    this.sinaItem = ((SettingItem)findViewById(R.id.share_account_sina));
    this.tencentItem = ((SettingItem)findViewById(R.id.share_account_tencent));
    this.neteaseItem = ((SettingItem)findViewById(R.id.share_account_netease));
    this.sohuItem = ((SettingItem)findViewById(R.id.share_account_sohu));
    this.backButton = ((ImageView)findViewById(R.id.share_account_back));
    this.sinaItem.setOnClickListener(this);
    this.tencentItem.setOnClickListener(this);
    this.neteaseItem.setOnClickListener(this);
    this.sohuItem.setOnClickListener(this);
    this.backButton.setOnClickListener(this);
    ThemeConfig.applyRowStyle(this.headerLayout, true);
    this.subtitleText = ((TextView)findViewById(R.id.share_account_subtitle));
    if (this.subtitleText != null)
    {
      this.subtitleText.setTextColor(ThemeConfig.getThemeMode());
    }
    // Login state is synced before the first refresh, so the rows and currentType start from
    // current data.
    LoginManager.syncState();
    refreshBindStates();
  }

  @Override
  protected void onDestroy()
  {
    LoginManager.unregisterObserver(this);
    super.onDestroy();
  }
}
