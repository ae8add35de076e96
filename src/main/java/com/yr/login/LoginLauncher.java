package com.yr.login;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import com.yr.activity.ActivityResultListener;
import com.yr.activity.BaseActivity;
import com.yr.login.res.LoginStrings;
import com.yr.util.AppContext;

public final class LoginLauncher {

    private static Intent buildLoginIntent(Activity activity, Class class1, LoginPlatform loginplatform) {
        Intent intent = new Intent(activity, class1);
        intent.putExtra("com.yr.login.weblogin.login_or_bind_type", loginplatform);
        String s;
        String s1;
        if (LoginManager.isLoggedIn()) {
            s = LoginUrls.buildBindUrl(Integer.toString(loginplatform.getCode()));
            s1 = activity.getResources().getString(LoginStrings.bindTitle) + getPlatformTitle(loginplatform);
        } else {
            s = LoginUrls.buildLoginUrl(Integer.toString(loginplatform.getCode()));
            s1 = activity.getResources().getString(LoginStrings.loginTitle) + getPlatformTitle(loginplatform);
        }
        intent.putExtra("android.intent.extra.TEXT", s);
        intent.putExtra("android.intent.extra.TITLE", s1);
        return intent;
    }

    private static String getPlatformTitle(LoginPlatform loginplatform) {
        Context context = AppContext.get();
        String s = "";
        switch (loginplatform) {
            default:
                break;

            case SINA:
                s = context.getString(LoginStrings.sinaTitle);
                break;

            case TENCENT:
                s = context.getString(LoginStrings.tencentTitle);
                break;
        }
        return s;
    }

    public static void startForResult(LoginPlatform loginplatform, Activity activity, int i) {
        if (!LoginManager.isLoggedIn() && loginplatform.equals(LoginPlatform.YUNYUN))
            activity.startActivityForResult(new Intent(activity, WebLoginActivity.class), i);
        else
            activity.startActivityForResult(buildLoginIntent(activity, WebLoginActivity.class, loginplatform), i);
    }

    public static void startInBaseActivity(LoginPlatform loginplatform, BaseActivity baseactivity, ActivityResultListener aactivitycallback) {
        if (!LoginManager.isLoggedIn() && loginplatform.equals(LoginPlatform.YUNYUN))
            baseactivity.launchForResult(new Intent(baseactivity, WebLoginActivity.class), aactivitycallback);
        else
            baseactivity.launchForResult(buildLoginIntent(baseactivity, WebLoginActivity.class, loginplatform), aactivitycallback);
    }
}
