package com.yr.login;

import android.view.View;

final class CancelClickListener implements View.OnClickListener {
    final WebLoginActivity activity;

    CancelClickListener(WebLoginActivity web) {
        activity = web;
    }


    public final void onClick(View view) {
        activity.setResult(0);
        activity.finish();
    }
}
