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

public class AddShareAccountActivity extends BaseActivity
  implements View.OnClickListener, LoginStateObserver
{
  private Logger logger = new Logger("AddShareAccountActivity");
  private LoginPlatform pendingType;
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
  Dialog bindDialog;
  BindStateListener bindCallback =  new ShareAccountLoginCallback(this);
  private LoginPlatform currentType;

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

  private static LoginPlatform platformAt(int index)
  {
	  LoginPlatform local = null;
    switch (index)
    {
    case 0:
      local = LoginPlatform.SINA;
      break;
    case 1:
      local = LoginPlatform.TENCENT;
      break;
    case 2:
      local = LoginPlatform.NETEASE;
      break;
    case 3:
      local = LoginPlatform.SOHU;
      break;
    }
    return local;
  }

  static void setItemEnabled(AddShareAccountActivity activity, int index, boolean enabled)
  {
    SettingItem localSettingItem = activity.getSettingItem(index);
    if (localSettingItem != null)
      localSettingItem.setEnabled(enabled);
  }

  final SettingItem getSettingItem(int paramInt)
  {
    SettingItem localSettingItem = null;
    switch (paramInt)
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
          localSettingItem.setValue(getString(2131165215));
          localSettingItem.setShowArrow(Boolean.valueOf(true));
        }
      }
    }
    this.currentType = LoginManager.getCurrentPlatform();
  }

  @Override
  public final void onStateChanged(ModelType paramModelType)
  {
    if (paramModelType.equals(ModelType.BIND_STATE_MODEL))
      runOnUiThread(new ShareAccountInitRunnable(this));
  }

  @Override
  protected final void refreshSkin()
  {
    ThemeConfig.setSelectedColor(SkinManager.getColorById(2131034201));
    ThemeConfig.setPressedColor(SkinManager.getColorById(2131034207));
    this.headerLayout.setBackgroundColor(ThemeConfig.getSelectedColor());
    this.subtitleText.setTextColor(ThemeConfig.getPressedColor());
    this.backButton.setAlpha(SkinManager.getColorById(2131034205));
    this.headerDivider.setBackgroundColor(SkinManager.getColorById(2131034180));
    this.titleText.setTextColor(SkinManager.getColorById(2131034223));
    this.sinaItem.setBackgroundDrawable(SkinManager.getDefaultStateDrawable());
    this.sinaItem.setTitleColor(SkinManager.getColorById(2131034183));
    this.sinaItem.setValueColor(SkinManager.getColorById(2131034224));
    this.tencentItem.setBackgroundDrawable(SkinManager.getDefaultStateDrawable());
    this.tencentItem.setTitleColor(SkinManager.getColorById(2131034183));
    this.tencentItem.setValueColor(SkinManager.getColorById(2131034224));
    this.neteaseItem.setBackgroundDrawable(SkinManager.getDefaultStateDrawable());
    this.neteaseItem.setTitleColor(SkinManager.getColorById(2131034183));
    this.neteaseItem.setValueColor(SkinManager.getColorById(2131034224));
    this.sohuItem.setBackgroundDrawable(SkinManager.getDefaultStateDrawable());
    this.sohuItem.setTitleColor(SkinManager.getColorById(2131034183));
    this.sohuItem.setValueColor(SkinManager.getColorById(2131034224));
  }

  @Override
  protected void onActivityResult(int requestCode, int resultCode, Intent intent)
  {
    if (requestCode != 1111)
      return;
    switch (resultCode)
    {
    case -1:
      logger.debug("On bind RESULT_OK");
      Logger.logEvent(EventType.BIND_SUCCESS.getValue(), String.valueOf(this.pendingType.getCode()));
      LoginManager.syncState();
      int i = this.pendingIndex;
      SettingItem localSettingItem = getSettingItem(i);
      LoginPlatform localLoginPlatform = platformAt(i);
      localSettingItem.setValue(LoginManager.getNickname(localLoginPlatform));
      localSettingItem.setShowArrow(Boolean.valueOf(false));
      return;
    case 0:
      logger.debug("On bind RESULT unsuccess");
      return;
    }
    logger.debug("On bind RESULT unknown");
  }

  @Override
  public void onBackPressed()
  {
    super.onBackPressed();
    overridePendingTransition(2130968584, 2130968585);
  }

  @Override
  public void onClick(View paramView)
  {
    LoginPlatform local = null;
    int i;
    switch (paramView.getId())
    {
    case 2131361799:
      onBackPressed();
      return;
    case 2131361803:
      i = 0;
      break;
    case 2131361804:
      i = 1;
      break;
    case 2131361805:
      i = 2;
      break;
    case 2131361806:
      i = 3;
      break;
    default:
      return;
    }

    if (NetworkUtils.needsApnSetup(getApplicationContext()))
    {
      AppDialog localAppDialog = DialogFactory.createDialog(this, getString(2131165400), getString(2131165230), false);
      localAppDialog.setPositiveListener(new OpenApnSettingsListener(this));
      localAppDialog.show();
      return;
    }
    local = platformAt(i);
    if (local == null)
      return;
    this.pendingType = local;
    if (this.currentType == local)
    {
      DialogFactory.makeToast(this, getString(2131165443)).show();
      return;
    }
    if ((LoginManager.isPlatformAvailable(local)) && (!LoginManager.isExpired(local)))
    {
      String str1 = getResources().getString(2131165400);
      String str2 = getResources().getString(2131165381) + MblogUtils.getPlatformName(local);
      this.bindDialog = DialogFactory.createDialog(this, str1, str2, new RemoveAccountClickListener(this, i, local), true, getString(2131165185), getString(2131165234));
      this.bindDialog.show();
      return;
    }
    this.pendingIndex = i;
    LoginManager.startLoginForResult(local, this, 1111);
    overridePendingTransition(2130968582, 2130968583);
  }

  @Override
  protected void onCreate(Bundle savedInstanceState)
  {
    super.onCreate(savedInstanceState);
    setContentView(2130903041);
    LoginManager.registerObserver(this);
    this.headerLayout = ((RelativeLayout)findViewById(2131361798));
    this.headerDivider = findViewById(2131361797);
    this.titleText = ((TextView)findViewById(2131361802));
    this.sinaItem = ((SettingItem)findViewById(2131361803));
    this.tencentItem = ((SettingItem)findViewById(2131361804));
    this.neteaseItem = ((SettingItem)findViewById(2131361805));
    this.sohuItem = ((SettingItem)findViewById(2131361806));
    this.backButton = ((ImageView)findViewById(2131361799));
    this.sinaItem.setOnClickListener(this);
    this.tencentItem.setOnClickListener(this);
    this.neteaseItem.setOnClickListener(this);
    this.sohuItem.setOnClickListener(this);
    this.backButton.setOnClickListener(this);
    ThemeConfig.applyRowStyle(this.headerLayout, true);
    this.subtitleText = ((TextView)findViewById(2131361801));
    if (this.subtitleText != null)
    {
      TextView localTextView = this.subtitleText;
      int i = ThemeConfig.getThemeMode();
      localTextView.setTextColor(i);
    }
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
