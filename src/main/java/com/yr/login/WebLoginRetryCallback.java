/*
 * Answers a retry request by logging it and reloading the web login activity's login page.
 */
package com.yr.login;

final class WebLoginRetryCallback implements RetryCallback {
    final WebLoginActivity activity;

    WebLoginRetryCallback(WebLoginActivity web) {
        activity = web;
    }


    public final void onRetry() {
        activity.logger.debug("onRefresh");
        activity.loadLoginPage();
    }
}
