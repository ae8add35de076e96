/*
 * Callback run when the user asks to retry, for example by tapping an error view.
 */
package com.yr.login;

public interface RetryCallback {
    void onRetry();
}
