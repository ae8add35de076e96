/*
 * Web view callback that drives the login activity's loading, error and result state. Page start
 * and finish show and hide the progress bar, and a load error switches to the error view. Each
 * requested URL is either the login-success scheme, which finishes the activity with RESULT_OK, or
 * a page that is loaded in the same web view.
 */
package com.yr.login;

import android.app.Activity;
import android.webkit.WebView;

import com.yr.log.Logger;
import com.yr.login.model.UserInfoModel;
import com.yr.login.res.LoginStrings;
import com.yr.net.CookieParser;
import com.yr.webkit.WebViewCallback;

final class LoginWebViewClient extends WebViewCallback {
    final WebLoginActivity activity;

    public LoginWebViewClient(WebLoginActivity webloginactivity) {
        activity = webloginactivity;
    }

    @Override
    public final void onReceivedError(int i, String s, String s1) {
        super.onReceivedError(i, s, s1);
        activity.logger.info("onPageError : " + i);
        // Marks the page as failed and shows the error view with the error message string.
        activity.pageError = true;
        activity.updateState(true, activity.getString(LoginStrings.errorMessage));
    }

    @Override
    public final void onUrlLoading(WebView webview, String s) {
        activity.logger.debug("onLoadNewUrl url = " + s);
        if (s != null)
            if (s.equals("shemeaction://loginsuccess")) {
                activity.loginStatus = 1;
                activity.logger.info("onLoginOrBindSuccess");
                LoginPlatform loginplatform = activity.loginType;
                activity.logger.info("clearNeteaseCookie:" + loginplatform);
                // Only NETEASE and SINA have their site cookies cleared. Cookies are then flushed,
                // and login and bind state are refreshed before the activity closes.
                if (loginplatform.equals(LoginPlatform.NETEASE))
                    CookieParser.clearCookies("http://163.com");
                else if (loginplatform.equals(LoginPlatform.SINA))
                    CookieParser.clearCookies("http://weibo.com");
                CookieParser.flushCookies();
                Logger.print("cookie", CookieParser.getCookieNames().toString());
                UserInfoModel.getInstance().updateLoginState();
                LoginManager.syncState();
                activity.setResult(Activity.RESULT_OK);
                // loginSuccess makes WebLoginActivity.onDestroy send its share broadcast.
                activity.loginSuccess = true;
                activity.finish();
            } else {
                activity.setLoading(true);
                activity.pageError = false;
                webview.loadUrl(s);
            }
    }

    @Override
    public final void onPageStarted(String s) {
        activity.logger.info("onPageLoadStarted : " + s);
        activity.setLoading(true);
    }

    @Override
    public final void onPageFinished(String s) {
        activity.logger.debug("onPageLoadFinished url = " + s);
        activity.setLoading(false);
    }
}
