/*
 * When the login state changes, logs the current cookie names and then has the settings screen
 * refresh its login display.
 */
package com.yr.smblog.setting;

import com.yr.net.CookieParser;

final class LoginStateChangedRunnable implements Runnable {
    private final SettingActivity settingActivity;

    LoginStateChangedRunnable(SettingActivity settingActivity) {
        this.settingActivity = settingActivity;
    }

    @Override
    public void run() {
        settingActivity.log.debug("cookie onLoginStateChanged(): " + CookieParser.getCookieNames());
        settingActivity.refreshLoginState();
    }
}
