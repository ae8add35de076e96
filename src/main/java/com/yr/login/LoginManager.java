/*
 * Static entry point to the login library. init stores the params map, config and channel, then
 * refreshes the login state, and the params and config getters throw until init has run. Login,
 * bind and token queries go to the UserInfoModel and BindStateModel singletons, and observers are
 * registered with both. Starting a login hands off to LoginLauncher. Logout clears all cookies and
 * runs LogoutTask one second later through a Handler.
 */
package com.yr.login;

import android.app.Activity;
import android.os.Handler;

import com.yr.activity.ActivityResultListener;
import com.yr.activity.BaseActivity;
import com.yr.log.Logger;
import com.yr.login.model.BindStateListener;
import com.yr.login.model.BindStateModel;
import com.yr.login.model.UserInfoModel;
import com.yr.login.request.LoginOrBindRequest;
import com.yr.login.params.LoginParams;
import com.yr.net.CookieParser;
import com.yr.f.http.ApiListener;

import java.util.Map;

public final class LoginManager {
    /**
     * Set by init and returned by getLoginParams. WebLoginActivity passes it to its chrome client.
     */
    private static Map loginParams;
    private static LoginConfig loginConfig;
    /**
     * Guards getLoginParams and getLoginConfig. It turns true in init and nothing here resets it.
     */
    private static Boolean inited = false;
    /**
     * Stays empty until init supplies a channel string.
     */
    private static String channel = "";
    private static Logger logger = new Logger("LoginLib");

    /**
     * A platform counts as available when BindStateModel reports it bound. Expiry is not checked
     * here; canBind adds that check.
     */
    public static Boolean isPlatformAvailable(LoginPlatform platform) {
        return BindStateModel.getInstance().isBound(platform);
    }

    /**
     * Throws IllegalArgumentException before init. WebLoginActivity catches this and goes on with
     * a null map.
     */
    public static Map getLoginParams() {
        if (!inited) {
            throw new IllegalArgumentException("Login library has not been inited.");
        }
        return loginParams;
    }

    /**
     * Sends the account and password as LoginParams through a LoginOrBindRequest, and the listener
     * receives the response.
     */
    public static void loginWithAccount(ApiListener listener, String account, String password) {
        logger.info("goToAccountLoginApi");
        new LoginOrBindRequest(listener).send(new LoginParams(account, password));
    }

    /**
     * The same observer is added to both models so it hears both user and bind state changes. A
     * null observer is logged and ignored.
     */
    public static void registerObserver(LoginStateObserver loginstateobserver) {
        if (loginstateobserver != null) {
            UserInfoModel.getInstance().addObserver(loginstateobserver);
            BindStateModel.getInstance().addObserver(loginstateobserver);
        } else {
            logger.error("register error: observer is null.");
        }
    }

    public static void startLoginForResult(LoginPlatform loginplatform, Activity activity, int i) {
        logger.info("goToLoginOrBindActivityForResult");
        LoginLauncher.startForResult(loginplatform, activity, i);
    }

    public static void startLogin(LoginPlatform loginplatform, BaseActivity baseactivity, ActivityResultListener listener) {
        logger.info("goToLoginOrBindBaseActivity");
        LoginLauncher.startInBaseActivity(loginplatform, baseactivity, listener);
    }

    public static void unbind(LoginPlatform loginplatform, BindStateListener bindstatelistener) {
        BindStateModel.getInstance().unbind(loginplatform, bindstatelistener);
    }

    /**
     * Must run before getLoginParams or getLoginConfig. It also has UserInfoModel update the login
     * state straight away.
     */
    public static void init(Map map, LoginConfig loginconfig, String s) {
        loginParams = map;
        loginConfig = loginconfig;
        inited = true;
        channel = s;
        UserInfoModel.getInstance().updateLoginState();
    }

    public static LoginConfig getLoginConfig() {
        if (!inited) {
            throw new IllegalArgumentException("Login library has not been inited.");
        }
        return loginConfig;
    }

    /**
     * Removes the observer from both models, mirroring registerObserver. A null observer is only
     * logged.
     */
    public static void unregisterObserver(LoginStateObserver loginstateobserver) {
        if (loginstateobserver != null) {
            UserInfoModel.getInstance().removeObserver(loginstateobserver);
            BindStateModel.getInstance().removeObserver(loginstateobserver);
        } else {
            logger.error("unregister error: observer is null.");
        }
    }

    /**
     * True only when the platform is bound and its binding has not expired.
     */
    public static Boolean canBind(LoginPlatform loginplatform) {
        return isPlatformAvailable(loginplatform) && !BindStateModel.getInstance().isExpired(loginplatform);
    }

    public static String getChannel() {
        return channel;
    }

    public static String getNickname(LoginPlatform loginplatform) {
        return BindStateModel.getInstance().getNickname(loginplatform);
    }

    public static boolean isLoggedIn() {
        return UserInfoModel.getInstance().isLoggedIn();
    }

    public static String getUid(LoginPlatform loginplatform) {
        return BindStateModel.getInstance().getUid(loginplatform);
    }

    public static boolean isLoggedOut() {
        return UserInfoModel.getInstance().isLoggedOut();
    }

    public static String getToken(LoginPlatform platform) {
        return BindStateModel.getInstance().getToken(platform);
    }

    public static String getCurrentUid() {
        return UserInfoModel.getInstance().getUserId();
    }

    public static boolean isExpired(LoginPlatform loginplatform) {
        return BindStateModel.getInstance().isExpired(loginplatform);
    }

    /**
     * Has BindStateModel refresh its data. LoginWebViewClient calls this after a successful login.
     */
    public static void syncState() {
        BindStateModel.getInstance().refreshData();
    }

    public static LoginPlatform getCurrentPlatform() {
        return BindStateModel.getInstance().getCurrentPlatform();
    }

    /**
     * Cookies are cleared at once, while LogoutTask runs 1000 ms later. The Handler is created on
     * the calling thread, so that thread needs a Looper.
     */
    public static void logout() {
        logger.info("logout");
        CookieParser.clearAllCookies();
        (new Handler()).postDelayed(new LogoutTask(), 1000L);
    }

}
