/*
 * Screen that runs the web login or bind flow. onCreate reads the URL, title and platform from the
 * launching intent. It finishes if the URL or platform is missing, or if the URL does not start
 * with LoginUrls.baseUrl. For SINA it starts the SDK authorization handled by WeiboAuthListener
 * and forwards request code 8346 results to it. For other platforms it attaches the error view and
 * posts the login page. LoginWebViewClient sets loginSuccess and the result, and onDestroy cancels
 * pending requests and broadcasts the platform after a success.
 */
package com.yr.login;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.webkit.WebSettings;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.weibo.sdk.android.a.a_2;
import com.weibo.sdk.android.b_2;
import com.yr.log.Logger;
import com.yr.login.res.ColorIds;
import com.yr.login.res.DrawableIds;
import com.yr.login.res.LayoutIds;
import com.yr.login.res.LoginIds;
import com.yr.skin.SkinManager;
import com.yr.util.AppContext;
import com.yr.util.DeviceInfo;
import com.yr.util.StringUtils;
import com.yr.webkit.BaseWebViewClient;
import com.yr.webkit.JsBridgeChromeClient;
import com.yr.webkit.YrWebView;

import java.util.Map;

public class WebLoginActivity extends NativeLikeActivity {

    private b_2 weiboSdk;
    private a_2 weiboAuth;
    LoginPlatform loginType;
    String loginUrl;
    private TextView titleView;
    private View cancelView;
    private ProgressBar progressBar;
    private View rootView;
    /**
     * Starts at 2, and LoginWebViewClient sets it to 1 when the success URL is reached.
     */
    int loginStatus = 2;
    protected boolean hasLoaded = false;
    boolean loginSuccess = false;
    Logger logger = new Logger("WebLoginActivity");
    /**
     * Set by LoginWebViewClient on a load error, and cleared whenever a new page load starts.
     */
    boolean pageError = false;

    /**
     * Posts rather than loads, so the collected device information travels in the request body as
     * the devi field, encoded with StringUtils.encode. It also shows the progress bar and clears
     * the error and loaded flags first.
     */
    final void loadLoginPage() {
        setLoading(true);
        pageError = false;
        hasLoaded = false;
        String s = "devi=" + StringUtils.encode(new DeviceInfo(AppContext.get()).collect().toString());
        webView.postUrl(loginUrl, s.getBytes());
    }

    /**
     * Does nothing if the progress bar was not found in the layout.
     */
    public final void setLoading(boolean flag) {
        int i = flag ? View.VISIBLE : View.GONE;
        if (progressBar != null) {
            logger.info("isLoading : " + flag);
            progressBar.setVisibility(i);
        }
    }

    /**
     * Recolours the screen from SkinManager. The error view block is skipped when no error view
     * was attached, as on the SINA path.
     */
    @Override
    protected final void refreshSkin() {
        rootView.setBackgroundColor(SkinManager.getColorById(ColorIds.backgroundId));
        webView.setBackgroundColor(SkinManager.getColorById(ColorIds.backgroundId));
        cancelView.setBackgroundColor(SkinManager.getColorById(ColorIds.titleBarId));
        titleView.setTextColor(SkinManager.getColorById(ColorIds.titleTextId));
        if (errorView != null) {
            errorView.setBackgroundColor(SkinManager.getColorById(ColorIds.backgroundId));
            ImageView imageview = (ImageView) errorView.findViewById(LoginIds.errorIconId);
            if (imageview != null)
                imageview.setImageDrawable(SkinManager.getDrawable2(DrawableIds.iconId));
            TextView textview1 = (TextView) errorView.findViewById(LoginIds.errorTitleId);
            if (textview1 != null)
                textview1.setTextColor(SkinManager.getColorById(ColorIds.errorTextId));
            TextView textview2 = (TextView) errorView.findViewById(LoginIds.errorMessageId);
            textview2.setTextColor(SkinManager.getColorById(ColorIds.errorTextId));
        }
    }

    @Override
    protected void onActivityResult(int i, int j, Intent intent) {
        super.onActivityResult(i, j, intent);
        // Only request code 8346 is passed on, and only after the SINA path has created weiboAuth.
        switch (i) {
            default:
                break;

            case 8346:
                if (weiboAuth != null)
                    weiboAuth.a(i, j, intent);
                break;
        }
    }

    @Override
    protected void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(LayoutIds.webLoginLayoutId);
        rootView = findViewById(LoginIds.rootViewId);
        cancelView = findViewById(LoginIds.cancelViewId);
        cancelView.setOnClickListener(new CancelClickListener(this));
        progressBar = (ProgressBar) findViewById(LoginIds.progressBarId);
        titleView = (TextView) findViewById(LoginIds.titleViewId);
        webView = (YrWebView) findViewById(LoginIds.webViewId);
        webView.getSettings().setJavaScriptEnabled(true);

        webView.getSettings().setRenderPriority(WebSettings.RenderPriority.HIGH);
        webView.getSettings().setCacheMode(WebSettings.LOAD_DEFAULT);
        webView.getSettings().setAppCacheEnabled(true);
        // The app cache is capped at 5242880 bytes, which is 5 × 1024 × 1024, in a private cache
        // directory.
        webView.getSettings().setAppCacheMaxSize(5242880L);
        webView.getSettings().setAppCachePath(getApplicationContext().getDir("cache", Context.MODE_PRIVATE).getPath());
        webView.getSettings().setDomStorageEnabled(true);
        webView.getSettings().setAllowFileAccess(true);
        webView.getSettings().setLoadWithOverviewMode(true);
        webView.getSettings().setBuiltInZoomControls(true);
        webView.getSettings().setSupportZoom(true);
        webView.getSettings().setUseWideViewPort(true);
        webView.getSettings().setUserAgentString("Android weiboreader client");
        webView.setScrollBarStyle(View.SCROLLBARS_INSIDE_OVERLAY);
        Map loginParms = null;
        // getLoginParams throws before LoginManager.init. The exception is printed, and the chrome
        // client gets a null map.
        try {
            loginParms = LoginManager.getLoginParams();
        } catch (Exception e) {
            e.printStackTrace();
        }
        webView.setWebChromeClient(new JsBridgeChromeClient(this, new WebConsoleListener(this), new ProgressChromeClient(this), loginParms));
        webView.setWebViewClient(new BaseWebViewClient(new LoginWebViewClient(this)));
        Intent intent = getIntent();
        if (intent == null) {
            finish();
        } else {
            loginUrl = intent.getStringExtra("android.intent.extra.TEXT");
            // Without a URL starting with LoginUrls.baseUrl, the activity closes without setting a
            // result, so the caller sees RESULT_CANCELED.
            if (loginUrl == null || !loginUrl.startsWith(LoginUrls.baseUrl)) {
                finish();
            } else {
                String s = intent.getStringExtra("android.intent.extra.TITLE");
                if (s != null)
                    titleView.setText(s);
                loginType = (LoginPlatform) intent.getSerializableExtra("com.yr.login.weblogin.login_or_bind_type");
                if (loginType == null) {
                    // Platforms are compared by code. SINA loads the page only later, from
                    // WeiboAuthListener, and never attaches an error view, so errorView stays null
                    // on that path.
                    finish();
                } else if (loginType.getCode() == LoginPlatform.SINA.getCode()) {
                    // 定义，新浪SDK--启动--认证 操作
                    weiboSdk = b_2.a("YOUR_WEIBO_APP_KEY", "http://www.redirect.example");
                    weiboAuth = new a_2(this, weiboSdk);
                    weiboAuth.a(new WeiboAuthListener(this));
                } else {
                    // The error view is attached before the first post so that a load error can
                    // show it.
                    attachErrorView(new WebLoginRetryCallback(this));
                    loadLoginPage();
                }
            }
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Pending requests are cancelled whether or not the login succeeded.
        PendingRequests.instance.cancelAll();
        // Only a login flagged as successful by LoginWebViewClient sends the broadcast. It carries
        // the platform under the same extra key the launcher uses.
        if (loginSuccess) {
            Intent intent = new Intent("com.yr.login.weblogin.login_or_bind_share_mblog");
            intent.putExtra("com.yr.login.weblogin.login_or_bind_type", loginType);
            sendBroadcast(intent);
        }
    }
}
