/*
 * Builds and starts the intent that opens WebLoginActivity, either from a plain Activity with a
 * request code or from a BaseActivity with a result listener. The intent carries the platform plus
 * a URL and a title, and both depend on whether a user is logged in. A logged-in user gets the
 * bind URL and bind label, and anyone else gets the login URL and login label. A logged-out YUNYUN
 * request is the one case that skips these extras and sends a bare intent.
 */
package com.yr.login;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import com.yr.activity.ActivityResultListener;
import com.yr.activity.BaseActivity;
import com.yr.login.res.LoginStrings;
import com.yr.util.AppContext;

public final class LoginLauncher {

    /**
     * WebLoginActivity finishes at once unless the intent has the platform extra and a TEXT URL
     * starting with LoginUrls.baseUrl, so every intent built here sets all three extras. The
     * platform's numeric code, turned into a string, picks the URL.
     */
    private static Intent buildLoginIntent(Activity activity, Class class1, LoginPlatform loginplatform) {
        Intent intent = new Intent(activity, class1);
        intent.putExtra("com.yr.login.weblogin.login_or_bind_type", loginplatform);
        String url;
        String title;
        if (LoginManager.isLoggedIn()) {
            url = LoginUrls.buildBindUrl(Integer.toString(loginplatform.getCode()));
            title = activity.getResources().getString(LoginStrings.bindTitle) + getPlatformTitle(loginplatform);
        } else {
            url = LoginUrls.buildLoginUrl(Integer.toString(loginplatform.getCode()));
            title = activity.getResources().getString(LoginStrings.loginTitle) + getPlatformTitle(loginplatform);
        }
        intent.putExtra("android.intent.extra.TEXT", url);
        intent.putExtra("android.intent.extra.TITLE", title);
        return intent;
    }

    /**
     * Only SINA and TENCENT have a title suffix. Any other platform yields an empty string, so the
     * title is just the login or bind label.
     */
    private static String getPlatformTitle(LoginPlatform loginplatform) {
        Context context = AppContext.get();
        String title = "";
        switch (loginplatform) {
            default:
                break;

            case SINA:
                title = context.getString(LoginStrings.sinaTitle);
                break;

            case TENCENT:
                title = context.getString(LoginStrings.tencentTitle);
                break;
        }
        return title;
    }

    public static void startForResult(LoginPlatform loginplatform, Activity activity, int i) {
        // A logged-out YUNYUN request gets an intent with no extras, and every other case goes
        // through buildLoginIntent.
        if (!LoginManager.isLoggedIn() && loginplatform.equals(LoginPlatform.YUNYUN))
            activity.startActivityForResult(new Intent(activity, WebLoginActivity.class), i);
        else
            activity.startActivityForResult(buildLoginIntent(activity, WebLoginActivity.class, loginplatform), i);
    }

    /**
     * Makes the same choice as startForResult, but launchForResult delivers the result to the
     * listener instead of using a request code.
     */
    public static void startInBaseActivity(LoginPlatform loginplatform, BaseActivity baseactivity, ActivityResultListener listener) {
        if (!LoginManager.isLoggedIn() && loginplatform.equals(LoginPlatform.YUNYUN))
            baseactivity.launchForResult(new Intent(baseactivity, WebLoginActivity.class), listener);
        else
            baseactivity.launchForResult(buildLoginIntent(baseactivity, WebLoginActivity.class, loginplatform), listener);
    }
}
