/*
 * Click handler that ends the owning WebLoginActivity with RESULT_CANCELED, so the caller's result
 * callback sees a cancelled login.
 */
package com.yr.login;

import android.app.Activity;
import android.view.View;

final class CancelClickListener implements View.OnClickListener {
    final WebLoginActivity activity;

    CancelClickListener(WebLoginActivity web) {
        activity = web;
    }


    public final void onClick(View view) {
        activity.setResult(Activity.RESULT_CANCELED);
        activity.finish();
    }
}
