/*
 * Receives error strings through the JavaScript bridge and writes them to the login activity's
 * logger.
 */
package com.yr.login;

import com.yr.webkit.JsBridgeTarget;

public final class WebConsoleListener implements JsBridgeTarget {

    final WebLoginActivity activity;

    public WebConsoleListener(WebLoginActivity activity1) {
        activity = activity1;
    }

    @Override
    public final void onError(String s) {
        activity.logger.error(s);
    }

}
