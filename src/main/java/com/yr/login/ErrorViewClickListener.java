/*
 * Forwards a click on an error view to that view's retry callback, and does nothing while none is
 * set.
 */
package com.yr.login;

import android.view.View;

final class ErrorViewClickListener implements View.OnClickListener {
    final ErrorView errorView;

    ErrorViewClickListener(ErrorView errorview) {
        errorView = errorview;
    }


    public final void onClick(View view) {
        if (errorView.retryCallback != null)
            errorView.retryCallback.onRetry();
    }
}
