/*
 * Drives the settings screen: onCreate finds and wires every row, starts an initial version check,
 * binds to OfflineDownloadService through the application context and registers two login
 * observers, and onDestroy reverses the binding and registrations. onClick routes taps by view id
 * to other screens, confirmation dialogs, the version checker or the download service. refreshSkin
 * repaints the views from SkinManager and ThemeConfig colors, while onResume refreshes the image
 * and color scheme summaries. Download progress is shown by swapping the offline download row for
 * a progress row, and the night mode choice is kept in a static NotifySettings shared by all
 * instances.
 */
package com.yr.smblog.setting;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.graphics.drawable.ClipDrawable;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.LayerDrawable;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.yr.activity.BaseActivity;
import com.yr.log.Logger;
import com.yr.login.LoginManager;
import com.yr.login.LoginStateObserver;
import com.yr.login.ModelType;
import com.yr.net.CookieParser;
import com.yr.net.NetworkUtils;
import com.yr.skin.FontSize;
import com.yr.skin.SkinManager;
import com.yr.smblog.AppConfig;
import com.yr.smblog.R;
import com.yr.smblog.controller.HomeController;
import com.yr.smblog.login.LoginActivity;
import com.yr.smblog.logger.EventType;
import com.yr.smblog.feed.ThemeConfig;
import com.yr.smblog.dialog.DialogFactory;
import com.yr.view.SettingItem;
import com.yr.view.dialog.AppDialog;
import com.yr.view.dialog.DialogBuilder;
import com.yr.view.dialog.ProgressDialog;

public class SettingActivity extends BaseActivity implements OnClickListener, LoginStateObserver {
    /**
     * Static, so every SettingActivity instance reads the same value: onCreate copies notifiable
     * into nightMode and onStop writes nightMode back.
     */
    public static final NotifySettings themeSettings = new NotifySettings();

    SettingItem loginItem = null;
    private SettingItem bindItem = null;
    RelativeLayout checkVersionLayout = null;
    private ImageView backButton;
    private RelativeLayout titleBar;
    private TextView titleText;
    ProgressDialog loadingDialog;
    private View statusBarView = null;
    private SettingItem feedbackItem = null;
    HomeController versionChecker = null;
    Logger log = new Logger("SettingActivity");
    Dialog checkVersionDialog;
    boolean checkingVersion = false;
    private RelativeLayout sectionLayout = null;
    private TextView checkVersionLabel = null;
    private TextView themeLabel = null;
    private View nightModeView;
    ImageView nightModeIconOff;
    ImageView nightModeIconOn;
    boolean nightMode;
    private SettingItem colorSchemeItem = null;
    private SettingItem imageShowItem = null;
    private TextView versionText;
    ImageView arrowIcon;
    private RadioGroup fontSizeGroup;
    private RelativeLayout fontSizeLayout;
    private TextView fontSizeTitle;
    private RadioButton bigFontRadio;
    private RadioButton mediumFontRadio;
    private RadioButton smallFontRadio;
    
    private SettingItem clearDataItem;
    private SettingItem offlineDownloadItem;
    
    OfflineDownloadService downloadService = null;
    Boolean boundFlag = false;
    /**
     * Bound in onCreate and unbound in onDestroy, both through the application context, so the
     * pair must keep using the same context.
     */
    private ServiceConnection serviceConnection = new SettingServiceConnection(this);
    private LoginStateObserver userInfoListener = new UserInfoListener(this);
    
    private TextView progressLabel;
    ProgressBar downloadProgressBar;
    private View downloadProgressView;
    private View cancelDownloadView;
    private TextView cancelDownloadText;
    private SettingItem clearCacheItem;
    
    /**
     * Called from both refreshLoginState and refreshSkin, so a login change and a skin change both
     * redraw this row; the second branch leaves any value text set earlier in place.
     */
    final void refreshLoginItem() {
        if (LoginManager.isLoggedOut()) {
            loginItem.setTitle(getString(R.string.profile_refreshing_item));
            loginItem.setValue("");
            loginItem.setShowArrow(true);
        } else {// 无登录
            loginItem.setTitle(getString(R.string.profile_no_login_visible));
            loginItem.setShowArrow(false);
        }
    }

    /**
     * Called once from onCreate, after clearCacheItem has been found; the task is handed this
     * activity.
     */
    final void computeCacheSize() {
        CacheSizeTask cacheTask = new CacheSizeTask(this); 
        cacheTask.execute();
    }

    /**
     * Only the enabled flag changes here; refreshSkin picks bindItem's title color from isEnabled,
     * so the color matches a new login state only after the next refreshSkin.
     */
    final void refreshLoginState() {
        if (LoginManager.isLoggedOut()) {
            bindItem.setEnabled(false);
        } else {
            bindItem.setEnabled(true);
        }
        refreshLoginItem();
    }
    
    /**
     * The progress row replaces the offline download row before the service is checked; if the
     * service is already running, startDownload answers downloadListener with onError(null)
     * instead of starting again.
     */
    final void startOfflineDownload() {
        setDownloadProgressVisible(true);
        if(downloadService != null) {
            downloadService.startDownload(downloadListener);
        } else {
            DialogFactory.makeToast(this, getString(R.string.offline_download_fail) + "," + getString(R.string.offline_download_error_msg)).show();
        }
    }
    
    /**
     * Created with the activity and reused for every start, so each download reports to the same
     * listener object.
     */
    TaskListener downloadListener = new SettingTaskListener(this);
    
    private void closeActivity() {
        finish();
        overridePendingTransition(R.anim.fade, R.anim.fade_out);
    }

    @Override
    public final void onStateChanged(ModelType type) {
        // The dialog is cancelled for any model type, but only a USER_INFO_MODEL change redraws
        // views, posted through runOnUiThread so it runs on the main thread whatever thread
        // notified the observer.
        loadingDialog.cancel();
        if (type.equals(ModelType.USER_INFO_MODEL)) {
            runOnUiThread(new LoginStateChangedRunnable(this));
        }
    }
    
    /**
     * Exactly one of the two rows is visible at a time: the progress row while a download is
     * shown, otherwise the offline download row.
     */
    public final void setDownloadProgressVisible(boolean visible) {
        if(visible) {
            downloadProgressView.setVisibility(View.VISIBLE);
            offlineDownloadItem.setVisibility(View.GONE);
        } else {
            downloadProgressView.setVisibility(View.GONE);
            offlineDownloadItem.setVisibility(View.VISIBLE);
        }
    }
    
    @Override
    protected final void refreshSkin() {
        // These two colors are stored in ThemeConfig first because the title bar, title text,
        // night icon, progress bar and radio buttons below read them back from ThemeConfig.
        ThemeConfig.setSelectedColor(SkinManager.getColorById(R.color.selected_color));
        ThemeConfig.setPressedColor(SkinManager.getColorById(R.color.default_pressed_bg));

        titleBar.setBackgroundColor(ThemeConfig.getSelectedColor());

        titleText.setTextColor(ThemeConfig.getPressedColor());
        backButton.setAlpha(SkinManager.getColorById(R.color.image_alpha));

        statusBarView.setBackgroundColor(SkinManager.getColorById(R.color.default_status_bar));

        sectionLayout.setBackgroundColor(SkinManager.getColorById(R.color.default_section_bg));
        themeLabel.setTextColor(SkinManager.getColorById(R.color.default_theme_text_color));
        // In night mode the "on" icon is tinted with the selected color; otherwise both icons use
        // the plain disabled or gray drawables.
        if (nightMode) {
            nightModeIconOn.setBackgroundDrawable(SkinManager.getTintedDrawable(ThemeConfig.getSelectedColor(), R.drawable.theme_enable));
            nightModeIconOff.setBackgroundDrawable(SkinManager.getDrawable2(R.drawable.theme_disabled));
        } else {
            nightModeIconOn.setBackgroundDrawable(SkinManager.getDrawable2(R.drawable.theme_disabled));
            nightModeIconOff.setBackgroundDrawable(SkinManager.getDrawable2(R.drawable.theme_enable_gray));
        }

        checkVersionLayout.setBackgroundDrawable(SkinManager.getDefaultStateDrawable());
        checkVersionLabel.setTextColor(SkinManager.getColorById(R.color.default_theme_text_color));
        versionText.setTextColor(SkinManager.getColorById(R.color.default_theme_intro_text_color));

        loginItem.setBackgroundDrawable(SkinManager.getDefaultStateDrawable());
        loginItem.setTitleColor(SkinManager.getColorById(R.color.default_theme_text_color));
        refreshLoginItem();
        
        bindItem.setBackgroundDrawable(SkinManager.getDefaultStateDrawable());
        int bindColor = SkinManager.getColorById(R.color.default_theme_text_color);
        // A disabled bind row gets the disabled text color, so this relies on refreshLoginState
        // having set the enabled flag.
        if(!bindItem.isEnabled()) {
            bindColor = SkinManager.getColorById(R.color.default_theme_disabled_text_color);
        }
        bindItem.setTitleColor(bindColor);

        feedbackItem.setBackgroundDrawable(SkinManager.getDefaultStateDrawable());
        feedbackItem.setTitleColor(SkinManager.getColorById(R.color.default_theme_text_color));
        feedbackItem.setShowArrow(true);

        colorSchemeItem.setBackgroundDrawable(SkinManager.getDefaultStateDrawable());
        colorSchemeItem.setTitleColor(SkinManager.getColorById(R.color.default_theme_text_color));
        colorSchemeItem.setShowArrow(true);
        colorSchemeItem.setValueColor(SkinManager.getColorById(R.color.default_theme_intro_text_color));
        colorSchemeItem.setValueTextSize(getResources().getDimension(R.dimen.default_item_value_size));

        imageShowItem.setBackgroundDrawable(SkinManager.getDefaultStateDrawable());
        imageShowItem.setTitleColor(SkinManager.getColorById(R.color.default_theme_text_color));
        imageShowItem.setShowArrow(true);
        imageShowItem.setValueColor(SkinManager.getColorById(R.color.default_theme_intro_text_color));
        imageShowItem.setValueTextSize(getResources().getDimension(R.dimen.default_item_value_size));
        
        clearDataItem.setBackgroundDrawable(SkinManager.getDefaultStateDrawable());
        clearDataItem.setTitleColor(SkinManager.getColorById(R.color.default_theme_text_color));
        clearDataItem.setValueColor(SkinManager.getColorById(R.color.default_theme_intro_text_color));
        clearDataItem.setValueTextSize(getResources().getDimension(R.dimen.default_item_value_size));
        
        offlineDownloadItem.setBackgroundDrawable(SkinManager.getDefaultStateDrawable());
        offlineDownloadItem.setTitleColor(SkinManager.getColorById(R.color.default_theme_text_color));
        offlineDownloadItem.setValueColor(SkinManager.getColorById(R.color.default_theme_intro_text_color));
        
        // The background layer becomes a flat progress color and the progress layer becomes a
        // ClipDrawable clipped horizontally from the left, so the filled width follows the bar's
        // progress over max, in the selected theme color.
        LayerDrawable layerDrawable = (LayerDrawable) getResources().getDrawable(R.drawable.profile_progress_bg);
        Drawable progressDrawable = new ColorDrawable(ThemeConfig.getSelectedColor());

        layerDrawable.setDrawableByLayerId(android.R.id.background,
                new ColorDrawable(SkinManager.getColorById(R.color.default_progress)));
        layerDrawable.setDrawableByLayerId(android.R.id.progress, new ClipDrawable(progressDrawable, Gravity.LEFT, ClipDrawable.HORIZONTAL));
        downloadProgressBar.setProgressDrawable(layerDrawable);
        
        progressLabel.setTextColor(SkinManager.getColorById(R.color.default_theme_text_color));
        
        downloadProgressView.setBackgroundDrawable(SkinManager.getDefaultStateDrawable());
        
        Drawable cancelDrawable = SkinManager.getDrawable2(R.drawable.profile_off_line_cancel);
        cancelDownloadText.setBackgroundDrawable(cancelDrawable);
        cancelDownloadText.setTextColor(SkinManager.getColorById(R.color.default_theme_text_color));
        
        clearCacheItem.setBackgroundDrawable(SkinManager.getDefaultStateDrawable());
        clearCacheItem.setTitleColor(SkinManager.getColorById(R.color.default_theme_text_color));
        clearCacheItem.setValueColor(SkinManager.getColorById(R.color.default_theme_intro_text_color));
        
        fontSizeLayout.setBackgroundColor(SkinManager.getColorById(R.color.default_section_bg));
        fontSizeTitle.setTextColor(SkinManager.getColorById(R.color.default_theme_text_color));
        bigFontRadio.setTextColor(SkinManager.getColorById(R.color.default_theme_text_color));
        mediumFontRadio.setTextColor(SkinManager.getColorById(R.color.default_theme_text_color));
        smallFontRadio.setTextColor(SkinManager.getColorById(R.color.default_theme_text_color));
        
        int color = ThemeConfig.getSelectedColor();
        bigFontRadio.setButtonDrawable(SkinManager.getTintedDrawable(color, R.drawable.item_selected));
        mediumFontRadio.setButtonDrawable(SkinManager.getTintedDrawable(color, R.drawable.item_selected));
        smallFontRadio.setButtonDrawable(SkinManager.getTintedDrawable(color, R.drawable.item_selected));
        
        bigFontRadio.setBackgroundDrawable(SkinManager.getDrawable2(R.drawable.item_thin_selector_compat));
        mediumFontRadio.setBackgroundDrawable(SkinManager.getDrawable2(R.drawable.item_thin_selector_compat));
        smallFontRadio.setBackgroundDrawable(SkinManager.getDrawable2(R.drawable.item_thin_selector_compat));
        
        // Recolors every TextView child of the group, which also includes the three radio buttons
        // already colored above.
        if(fontSizeGroup != null) {
            for(int i = 0; i < fontSizeGroup.getChildCount(); i++) {
                if(fontSizeGroup.getChildAt(i) instanceof TextView) {
                    ((TextView)fontSizeGroup.getChildAt(i)).setTextColor(SkinManager.getColorById(R.color.default_theme_text_color));
                }
            }
        }
    }
    
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // 1111 is the request code onClick uses to start LoginActivity; only RESULT_OK refreshes
        // the login state, and any other result is ignored.
        if (requestCode == 1111) {
            switch (resultCode) {
            case Activity.RESULT_OK:
                log.debug("cookie onActivityResult(): " + CookieParser.getCookieNames());
                refreshLoginState();
                break;
            default:
                break;
            }
        }
    }
    
    @Override
    public void onBackPressed() {
        // Hands the incoming intent back with RESULT_OK before the fade transition, so the caller
        // always sees success on back.
        setResult(Activity.RESULT_OK, getIntent());
        closeActivity();
    }

    @Override
    public void onClick(View v) {
        // Both the back button and the whole title bar close the screen with the same fade
        // animation.
        switch (v.getId()) {
        case R.id.title_back_button:
        case R.id.title_bar:
            closeActivity();
            break;
        case R.id.go_to_load_login_layout:// 登录 and 刷新用户信息
            // A user who is not logged in goes to LoginActivity for a result handled in
            // onActivityResult; a logged-in user first gets a confirmation dialog whose action is
            // ResetClickListener.
            if (!LoginManager.isLoggedIn()) {
                Intent intent = new Intent(this, LoginActivity.class);
                startActivityForResult(intent, 1111);
            } else {
                ResetClickListener listener = new ResetClickListener(this);
                DialogFactory.createDialog(this, getString(R.string.profile_reset_account), getString(R.string.cancel),
                        listener).show();
            }
            break;
        case R.id.go_to_bind_share_account:// 分享绑定
            Intent intent1 = new Intent(this, AddShareAccountActivity.class);
            startActivity(intent1);
            overridePendingTransition(R.anim.detail_enter, R.anim.hold);
            break;
        case R.id.go_to_profile_feedback:// 建议反馈
            Intent intent3 = new Intent(this, SugFeedbackActivity.class);
            startActivity(intent3);
            break;
        case R.id.go_to_color_schemes:// 色彩方案
            Intent intent5 = new Intent(this, ColorSchemesActivity.class);
            startActivity(intent5);
            break;
        case R.id.go_to_check_version:// 版本更新
            Logger.log(EventType.SETTING_CHECK_VERSION.getValue());
            // The row is disabled and the progress dialog shown before the check starts, so
            // repeated taps cannot start overlapping checks; this restarts the same HomeController
            // that onCreate already started once.
            checkVersionLayout.setEnabled(false);
            checkingVersion = true;
            checkVersionDialog.show();
            versionChecker.start();
            break;
        case R.id.go_to_clear_cache:
        case R.id.go_to_clear_data:
            Logger.log(EventType.SETTING_CLEAR_DATA.getValue());
            AppDialog dialog = DialogFactory.createDialog(this, getString(R.string.sure_to_clear_data), 
                    getString(R.string.clear_data_tips), true);
            dialog.setPositiveListener(new ClearCacheClickListener(this));
            dialog.show();
            break;
        case R.id.go_to_offline_download:
            // With no network the tap does nothing; on Wi-Fi the download starts at once, and on
            // any other network DismissAndRunListener runs it only after the user confirms the
            // dialog.
            if(NetworkUtils.isNetworkAvailable()) {
                if (NetworkUtils.isWifi(this)) {
                    startOfflineDownload();
                } else {
                    AppDialog offlineDialog = DialogFactory.createDialog(this, getString(R.string.sure_to_clear_data), 
                            getString(R.string.sure_to_offline_download), true);
                    offlineDialog.setPositiveListener(new DismissAndRunListener(this, offlineDialog));
                    offlineDialog.show();
                }
            }
            break;
        case R.id.share_cancel_download:
            if(downloadService != null) {
                // The bar is reset to 0 of Integer.MAX_VALUE, the same empty state the service
                // starts from, before the service cancels; the row swap back is left to the
                // listener.
                downloadProgressBar.setMax(Integer.MAX_VALUE);
                downloadProgressBar.setProgress(0);
                downloadService.cancelDownload();
            }
            break;
        case R.id.image_show_scheme:
            startActivity(new Intent(this, ImageShowSchemeActivity.class));
            break;
        default:
            break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.profile_setting);
        titleBar = (RelativeLayout) findViewById(R.id.title_bar);
        titleText = (TextView) findViewById(R.id.title_text);
        statusBarView = findViewById(R.id.status_bar_placeholder);
        feedbackItem = (SettingItem) findViewById(R.id.go_to_profile_feedback);
        feedbackItem.setOnClickListener(this);
        backButton = (ImageView) findViewById(R.id.title_back_button);
        backButton.setOnClickListener(this);
        loginItem = (SettingItem) findViewById(R.id.go_to_load_login_layout);
        loginItem.setOnClickListener(this);
        bindItem = (SettingItem) findViewById(R.id.go_to_bind_share_account);
        bindItem.setOnClickListener(this);
        sectionLayout = (RelativeLayout) findViewById(R.id.section_layout);
        themeLabel = (TextView) findViewById(R.id.theme_label);
        nightModeView = findViewById(R.id.night_mode_view);
        nightModeIconOff = (ImageView) findViewById(R.id.night_mode_icon_off);
        nightModeIconOn = (ImageView) findViewById(R.id.night_mode_icon_on);
        
        // Copies the shared setting into this instance; NotificationToggleListener gets the
        // activity so it can change nightMode, which onStop saves.
        nightMode = themeSettings.notifiable;
        nightModeView.setOnClickListener(new NotificationToggleListener(this));

        checkVersionLayout = (RelativeLayout) findViewById(R.id.go_to_check_version);
        checkVersionLabel = (TextView) findViewById(R.id.check_version_label);
        checkVersionLayout.setOnClickListener(this);

        String tempVersion = AppConfig.getAppVersion(this);
        versionText = (TextView) findViewById(R.id.version_text);
        versionText.setText(tempVersion);

        arrowIcon = (ImageView) findViewById(R.id.check_version_arrow_icon);

        // Created before any check runs because the version check click shows it; the initial
        // check started below does not show this dialog.
        checkVersionDialog = DialogBuilder.createProgressDialog(this, "");
        versionChecker = new HomeController(this, new UpdateCheckCallback(this));
        versionChecker.start();// 初始检测一次版本升级
        refreshLoginState();

        titleBar.setOnClickListener(this);
        
        clearDataItem = (SettingItem) findViewById(R.id.go_to_clear_data);
        clearDataItem.setOnClickListener(this);
        offlineDownloadItem = (SettingItem) findViewById(R.id.go_to_offline_download);
        offlineDownloadItem.setOnClickListener(this);
        
        progressLabel = (TextView) findViewById(R.id.share_account_progress_label);
        downloadProgressView = findViewById(R.id.share_account_list_item);
        downloadProgressBar = (ProgressBar) findViewById(R.id.share_account_progress_bar);
        cancelDownloadView = findViewById(R.id.share_cancel_download);
        cancelDownloadView.setOnClickListener(this);
        cancelDownloadText = (TextView) findViewById(R.id.share_account_shared_num);
        
        clearCacheItem = (SettingItem) findViewById(R.id.go_to_clear_cache);
        clearCacheItem.setOnClickListener(this);
        computeCacheSize();
        
        fontSizeLayout = (RelativeLayout) findViewById(R.id.font_size_layout);
        fontSizeTitle = (TextView) findViewById(R.id.font_size_title);
        fontSizeGroup = (RadioGroup) findViewById(R.id.font_size_group);
        bigFontRadio = (RadioButton) findViewById(R.id.bigger_font);
        mediumFontRadio = (RadioButton) findViewById(R.id.medium_font);
        smallFontRadio = (RadioButton) findViewById(R.id.small_font);
        
        // Registered before the matching radio button is checked, so setChecked below also fires
        // FontSizeChangeListener with the current size.
        fontSizeGroup.setOnCheckedChangeListener(new FontSizeChangeListener(this));
        FontSize fontSize = SkinManager.getFontSize();
        if(fontSize.equals(FontSize.FONT_SIZE_BIG)) {
            bigFontRadio.setChecked(true);
        } else if(fontSize.equals(FontSize.FONT_SIZE_SMALL)) {
            smallFontRadio.setChecked(true);
        } else {// Medium
            mediumFontRadio.setChecked(true);
        }
        
        imageShowItem = (SettingItem) findViewById(R.id.image_show_scheme);
        imageShowItem.setOnClickListener(this);
        colorSchemeItem = (SettingItem) findViewById(R.id.go_to_color_schemes);
        colorSchemeItem.setOnClickListener(this);

        ThemeConfig.applyRowStyle(titleBar, true);
        titleText.setTextColor(ThemeConfig.getThemeMode());
        // Must exist before registerObserver below, because onStateChanged cancels it on every
        // notification.
        loadingDialog = DialogBuilder.createProgressDialog(this, "");
        LoginManager.registerObserver(this);
        log.debug("cookie init(): " + CookieParser.getCookieNames());
        // BIND_AUTO_CREATE creates the service if needed; since startDownload also calls
        // startService, a running download continues after onDestroy unbinds.
        getApplicationContext().bindService(new Intent(getApplicationContext(), OfflineDownloadService.class), serviceConnection, Context.BIND_AUTO_CREATE);
        LoginManager.registerObserver(userInfoListener);
        Logger.log(EventType.GO_TO_SETTING_PAGE.getValue());
    }

    @Override
    protected void onDestroy() {
        // Undoes each registration and the binding from onCreate so the observers and connection
        // do not outlive this activity.
        LoginManager.unregisterObserver(this);
        LoginManager.unregisterObserver(userInfoListener);
        getApplicationContext().unbindService(serviceConnection);
        super.onDestroy();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Rebuilt on every resume so returning from ImageShowSchemeActivity or
        // ColorSchemesActivity shows the new choice; the value reads mobile label, mobile choice,
        // three spaces, other label, other choice.
        String mobile = SkinManager.isShowImageIn3g() ? getString(R.string.show_pic) : getString(R.string.no_show_pic);
        String pic = SkinManager.isShowImage() ? getString(R.string.show_pic) : getString(R.string.no_show_pic);
        String value = getString(R.string.setting_on_mobile) + mobile + "   " +getString(R.string.setting_image_show_back) + pic;
        imageShowItem.setValue(value);
        String schemeName = SkinManager.getSkinInfo(SkinManager.getSkinIndex()).getPrefix();
        colorSchemeItem.setValue(schemeName);
    }

    @Override
    protected void onStop() {
        super.onStop();
        // Saves the possibly toggled night mode into the shared static setting each time the
        // screen stops, not only on destroy.
        themeSettings.setNotifiable(nightMode);
    }
}
