/*
 * Runs the login screen: a popup of platform buttons shown against a bottom anchor, plus an
 * account and password panel. Platform clicks go through startLogin, which records the platform
 * and launches its flow for a result with request code 1111; onActivityResult then logs success
 * and finishes. The account button calls LoginManager.loginWithAccount with a LoginCallback, which
 * turns loading off and then either shows an error or finishes. The loggingIn flag, changed by
 * setLoginState, switches between the progress status and the popup, and refreshSkin restyles
 * every view.
 */
package com.yr.smblog.login;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup.LayoutParams;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import com.yr.activity.BaseActivity;
import com.yr.log.Logger;
import com.yr.net.NetworkUtils;
import com.yr.f.http.ApiListener;
import com.yr.util.AppContext;
import com.yr.util.StringUtils;
import com.yr.login.LoginManager;
import com.yr.login.LoginPlatform;
import com.yr.skin.SkinManager;
import com.yr.smblog.R;
import com.yr.smblog.dialog.DialogFactory;
import com.yr.smblog.feed.ThemeConfig;
import com.yr.smblog.logger.EventType;
import com.yr.view.dialog.AppDialog;

public class LoginActivity extends BaseActivity implements View.OnClickListener {

	private View backgroundView;
	private ScrollBackgroundLinearLayout scrollLayout;
	private View headerView;// header
	private View backButton;
	private ImageView logoImage;

	// login button
	private View sinaButton;
	private View tencentButton;
	private View yunyunButton;
	private View neteaseButton;
	private View sohuButton;

	// icons
	private ImageView sinaIconView;
	private ImageView tencentIconView;
	private ImageView yunyunIconView;
	private ImageView neteaseIconView;
	private ImageView sohuIconView;

	private TextView sinaLabel;
	private TextView tencentLabel;
	private TextView yunyunLabel;
	private TextView neteaseLabel;
	private TextView sohuLabel;

	private View sinaRow;
	private View tencentRow;
	private View yunyunRow;
	private View neteaseRow;
	private View sohuRow;

	private View unfoldButton;
	private TextView unfoldLabel;
	private ImageView unfoldArrow;

	// progress and status text
	private LinearLayout progressLayout;
	private TextView statusText;
	private ProgressBar progressBar;

	// login panel
	private EditText accountEdit;
	private EditText passwordEdit;
	private Button loginButton;

	/**
	 * Built once in onCreate from the login_popup layout and holds every platform button, icon,
	 * label and row; dismissed on back, when the login state starts, and in onDestroy.
	 */
	PopupWindow popupWindow;
	/**
	 * Bottom view the popup is shown against; the popup tasks are posted to it so they run on the
	 * UI thread later, not inside onCreate.
	 */
	ImageView anchorView;

	/**
	 * Package-private so LoginCallback can log through the same tag.
	 */
	Logger logger = new Logger("LoginActivity");

	/**
	 * True while the status text and progress container are shown; changed only through
	 * setLoginState, which ignores calls that repeat the current value.
	 */
	private boolean loggingIn = false;
	/**
	 * Built in onCreate and reused for every account login request.
	 */
	private ApiListener loginCallback;
	/**
	 * Platform of the login in progress; saved across recreation so that onActivityResult can
	 * report its code; the account login button sets it to YUNYUN.
	 */
	private LoginPlatform pendingLoginType;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_login);

		// layout;
		backgroundView = findViewById(R.id.login_layout);
		scrollLayout = (ScrollBackgroundLinearLayout) findViewById(R.id.login_scroll_layout);
		anchorView = (ImageView) findViewById(R.id.login_bottom_anchor);
		progressLayout = (LinearLayout) findViewById(R.id.login_progress_container);

		// set header view
		headerView = findViewById(R.id.login_header);

		statusText = (TextView) findViewById(R.id.login_status_text);
		statusText.setText(getString(R.string.login_activity_status_rety));
		progressBar = (ProgressBar) findViewById(R.id.login_progress_bar);
		backButton = findViewById(R.id.login_header_back);
		backButton.setOnClickListener(this);
		logoImage = (ImageView) findViewById(R.id.login_logo);
		logoImage.setBackgroundResource(R.drawable.defalt);
		// Stays hidden until setLoading(true) runs for an account login.
		progressBar.setVisibility(View.GONE);
		// popup window setup
		if (popupWindow == null) {
			LayoutInflater inflater = this.getLayoutInflater();
			View layout = inflater.inflate(R.layout.login_popup, null);
			sinaButton = layout.findViewById(R.id.login_btn_sina);
			tencentButton = layout.findViewById(R.id.login_btn_tencent);
			yunyunButton = layout.findViewById(R.id.login_btn_yunyun);
			neteaseButton = layout.findViewById(R.id.login_btn_netease);
			sohuButton = layout.findViewById(R.id.login_btn_sohu);

			sinaIconView = (ImageView) layout
					.findViewById(R.id.login_row_sina_icon);
			tencentIconView = (ImageView) layout
					.findViewById(R.id.login_row_tencent_icon);
			yunyunIconView = (ImageView) layout
					.findViewById(R.id.login_row_yunyun_icon);
			neteaseIconView = (ImageView) layout
					.findViewById(R.id.login_row_netease_icon);
			sohuIconView = (ImageView) layout
					.findViewById(R.id.login_row_sohu_icon);

			sinaLabel = (TextView) layout.findViewById(R.id.login_row_sina_text);
			tencentLabel = (TextView) layout
					.findViewById(R.id.login_row_tencent_text);
			yunyunLabel = (TextView) layout
					.findViewById(R.id.login_row_yunyun_text);
			neteaseLabel = (TextView) layout
					.findViewById(R.id.login_row_netease_text);
			sohuLabel = (TextView) layout.findViewById(R.id.login_row_sohu_text);

			sinaRow = layout.findViewById(R.id.login_row_sina);
			tencentRow = layout.findViewById(R.id.login_row_tencent);
			yunyunRow = layout.findViewById(R.id.login_row_yunyun);
			neteaseRow = layout.findViewById(R.id.login_row_netease);
			sohuRow = layout.findViewById(R.id.login_row_sohu);

			unfoldButton = layout.findViewById(R.id.login_unfold_button);
			unfoldLabel = (TextView) layout
					.findViewById(R.id.login_unfold_button_text);

			unfoldArrow = (ImageView) layout.findViewById(R.id.login_unfold_arrow);

			popupWindow = new PopupWindow(layout, LayoutParams.WRAP_CONTENT,
					LayoutParams.WRAP_CONTENT);
		}
		if (popupWindow.isShowing()) {
			popupWindow.dismiss();
		}

		// A popup needs its anchor attached to a window, and the anchor is not attached yet during
		// onCreate, so showing is queued on the anchor view to run after onCreate returns.
		anchorView.post(new PopupShowTask(this));

		// login panel
		accountEdit = (EditText) findViewById(R.id.login_edit_text_account);
		passwordEdit = (EditText) findViewById(R.id.login_edit_text_password);
		loginButton = (Button) findViewById(R.id.login_button_login);
		loginButton.setOnClickListener(this);
		loginCallback = new LoginCallback(this);
		// Restores the platform chosen before recreation, so a result that arrives afterwards
		// still has a platform to log.
		if (savedInstanceState != null) {
			pendingLoginType = (LoginPlatform) savedInstanceState.getSerializable("pendingLoginType");
		}
	}

	@Override
	protected void onSaveInstanceState(Bundle outState) {
		super.onSaveInstanceState(outState);
		outState.putSerializable("pendingLoginType", pendingLoginType);
	}

	/**
	 * Reapplies skin colours and drawables to every screen and popup view. It needs all of these
	 * fields assigned, so it only works after onCreate has run. The header takes the theme's
	 * selected colour rather than a skin colour.
	 */
	@Override
	protected void refreshSkin() {
		
		backgroundView.setBackgroundColor(SkinManager
				.getColorById(R.color.login_bg));

		headerView.setBackgroundColor(ThemeConfig.getSelectedColor());
		statusText.setTextColor(SkinManager.getColorById(R.color.channel_text));
		anchorView
				.setBackgroundDrawable(SkinManager
						.getDrawable2(R.drawable.login_popup_anchor));
		loginButton.setBackgroundDrawable(SkinManager
				.getDrawable2(R.drawable.login_button_bg));
		loginButton.setTextColor(SkinManager
				.getColorById(R.color.item_title_text));

		// button
		sinaButton.setBackgroundDrawable(SkinManager
				.getDrawable2(R.drawable.login_button_bg));
		tencentButton.setBackgroundDrawable(SkinManager
				.getDrawable2(R.drawable.login_button_bg));
		yunyunButton.setBackgroundDrawable(SkinManager
				.getDrawable2(R.drawable.login_button_bg));
		neteaseButton.setBackgroundDrawable(SkinManager
				.getDrawable2(R.drawable.login_button_bg));
		sohuButton.setBackgroundDrawable(SkinManager
				.getDrawable2(R.drawable.login_button_bg));

		// icon
		sinaIconView.setBackgroundDrawable(SkinManager
				.getDrawable2(R.drawable.login_row_sina_icon));
		tencentIconView.setBackgroundDrawable(SkinManager
				.getDrawable2(R.drawable.login_row_tencent_icon));
		yunyunIconView.setBackgroundDrawable(SkinManager
				.getDrawable2(R.drawable.login_row_yunyun_icon));
		neteaseIconView.setBackgroundDrawable(SkinManager
				.getDrawable2(R.drawable.login_row_netease_icon));
		sohuIconView.setBackgroundDrawable(SkinManager
				.getDrawable2(R.drawable.login_row_sohu_icon));

		// text
		sinaLabel.setTextColor(SkinManager.getColorById(R.color.item_title_text));
		tencentLabel.setTextColor(SkinManager
				.getColorById(R.color.item_title_text));
		yunyunLabel.setTextColor(SkinManager
				.getColorById(R.color.item_title_text));
		neteaseLabel.setTextColor(SkinManager
				.getColorById(R.color.item_title_text));
		sohuLabel.setTextColor(SkinManager.getColorById(R.color.item_title_text));

		sinaRow.setBackgroundDrawable(SkinManager
				.getDrawable2(R.drawable.login_row_bg));
		tencentRow.setBackgroundDrawable(SkinManager
				.getDrawable2(R.drawable.login_row_bg));
		yunyunRow.setBackgroundDrawable(SkinManager
				.getDrawable2(R.drawable.login_row_bg));
		neteaseRow.setBackgroundDrawable(SkinManager
				.getDrawable2(R.drawable.login_row_bg));
		sohuRow.setBackgroundDrawable(SkinManager
				.getDrawable2(R.drawable.login_row_bg));

		unfoldLabel.setTextColor(SkinManager
				.getColorById(R.color.login_unfold_text));
		unfoldArrow.setBackgroundDrawable(SkinManager
				.getDrawable2(R.drawable.settings_row_down));

		accountEdit.setHintTextColor(SkinManager
				.getColorById(R.color.login_edit_hint));
		passwordEdit.setHintTextColor(SkinManager
				.getColorById(R.color.login_edit_hint));

		accountEdit.setBackgroundDrawable(SkinManager
				.getDrawable2(R.drawable.edit_text_bg));
		passwordEdit.setBackgroundDrawable(SkinManager
				.getDrawable2(R.drawable.edit_text_bg));
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// 1111 is the request code that startLogin passes to LoginManager.startLoginForResult;
		// results for other request codes are ignored.
		if (requestCode == 1111) {
			switch (resultCode) {
			case Activity.RESULT_OK:
				logger.debug("On login RESULT_OK");
				// Reads pendingLoginType, which startLogin sets just before launching, to log
				// which platform succeeded; then it hands RESULT_OK back to the caller and closes.
				Logger.logEvent(EventType.LOGIN_SUCCESS.getValue(), String.valueOf(this.pendingLoginType.getCode()));
				LoginActivity.this.setResult(RESULT_OK);
				LoginActivity.this.finish();
				break;
			// A cancelled or unknown result is only logged; the screen stays open so the user can
			// try again.
			case Activity.RESULT_CANCELED:
				logger.debug("On login RESULT unsuccess");
				break;
			default:
				logger.debug("On login RESULT unknown");
				break;
			}
		}
	}

	@Override
	public void onBackPressed() {
		// While the login status is shown, back returns to the retry state and shows the popup
		// again instead of leaving the screen.
		if (loggingIn) {
			setLoginState(false);
		} else {
			// The popup is dismissed before leaving so its window does not stay open after the
			// activity goes away.
			popupWindow.dismiss();
			super.onBackPressed();
		}
	}

	/**
	 * Shows the progress bar and disables the account panel while an account request is in flight;
	 * LoginCallback calls this with false on both success and error, so the panel works again
	 * after a failure.
	 */
	void setLoading(boolean status) {

		if (status) {
			progressBar.setVisibility(View.VISIBLE);
		} else {
			progressBar.setVisibility(View.GONE);
		}
		loginButton.setEnabled(!status);
		accountEdit.setEnabled(!status);
		passwordEdit.setEnabled(!status);
	}

	private void setLoginState(boolean status) {
		// Acts only when the state changes, so repeated calls do not post the popup task again.
		// Example: with loggingIn false, passing true dismisses the popup and shows the progress
		// container; a later false restores the retry text and queues PopupShowRetryTask on the
		// anchor.
		if (status != loggingIn) {
			if (status) {
				popupWindow.dismiss();
				statusText.setText(getString(R.string.login_activity_status));
				progressLayout.setVisibility(View.VISIBLE);
			} else {
				statusText.setText(getString(R.string.login_activity_status_rety));
				progressLayout.setVisibility(View.GONE);
				anchorView.post(new PopupShowRetryTask(this));
			}
			loggingIn = status;
		}
	}

	@Override
	public void onClick(View v) {
		// Dispatches on the clicked view's id; ids without a case are ignored.
		switch (v.getId()) {
		case R.id.login_btn_tencent:
			logger.debug("Tencent login.");
			startLogin(LoginPlatform.TENCENT);
			break;
		case R.id.login_btn_sina:
			logger.debug("Sina login.");
			startLogin(LoginPlatform.SINA);
			break;
		case R.id.login_btn_sohu:
			logger.debug("Sohu login.");
			startLogin(LoginPlatform.SOHU);
			break;
		case R.id.login_btn_netease:
			logger.debug("Netease login.");
			startLogin(LoginPlatform.NETEASE);
			break;
		// Reveals the two extra platform buttons and hides the unfold button, so this can happen
		// only once per popup; then it scrolls so the new rows come into view.
		case R.id.login_unfold_button:
			logger.debug("login unfold btn click.");
			sohuButton.setVisibility(View.VISIBLE);
			neteaseButton.setVisibility(View.VISIBLE);
			unfoldButton.setVisibility(View.GONE);
			scrollLayout.smoothScrollDown();
			break;
		case R.id.login_header_back:
			onBackPressed();
			break;
		// Starts no request; it only switches to the login status state through setLoginState.
		case R.id.login_btn_yunyun:
			logger.debug("Yunyun login.");
			setLoginState(true);
			break;
		case R.id.login_button_login:
			logger.info("yunyun login click");
			// Set before the input is checked, so even an attempt with an empty account records
			// YUNYUN as the pending platform.
			this.pendingLoginType = LoginPlatform.YUNYUN;
			String account = accountEdit.getText().toString();

			String password = passwordEdit.getText().toString();
			// Only the account is checked for emptiness; the password is sent as entered. The
			// toast uses the application context.
			if (StringUtils.isEmpty(account)) {
				DialogFactory.makeToastWithDuration(AppContext.getContext(),
						getString(R.string.login_yunyun_login_tip),
						Toast.LENGTH_LONG).show();

			} else {
				// Loading goes on before the request so the panel cannot be submitted twice;
				// loginCallback turns it off again.
				setLoading(true);
				LoginManager.loginWithAccount(loginCallback, account, password);
			}
			break;
		default:
			break;
		}

	}

	/**
	 * start login process
	 * 
	 * @param loginType
	 */
	private void startLogin(LoginPlatform loginType) {
		if (loginType == null) {
			return;
		}
		// On a cmnet connection no platform flow is launched; a dialog offers the network settings
		// through ApnSettingsListener instead, and pendingLoginType keeps its earlier value.
		if (NetworkUtils.isCmnet(getApplicationContext())) {
			// cmnet网络下无法登录，提示用户修改APN设置
			AppDialog dialog = DialogFactory.createDialog(LoginActivity.this,
					getString(R.string.apn_message),
					getString(R.string.network_settings), false);
			dialog.setPositiveListener(new ApnSettingsListener(this));
			dialog.show();
		} else {
			// Recorded before launching so that onActivityResult can log the platform when the
			// result returns under request code 1111.
			this.pendingLoginType = loginType;
			LoginManager.startLoginForResult(loginType, this, 1111);
		}
	}

	@Override
	protected void onDestroy() {
		if (popupWindow != null) {
			popupWindow.dismiss();
		}
		super.onDestroy();
	}

}
