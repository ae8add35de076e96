/*
 * Relays page load progress to the web login activity. Above 50 percent it refreshes the error
 * display from the activity's pageError, and at 100 it also logs the progress and ends the loading
 * state.
 */
package com.yr.login;

import com.yr.webkit.ProgressListener;

public final class ProgressChromeClient extends ProgressListener {

    final WebLoginActivity activity;

    protected ProgressChromeClient(WebLoginActivity webloginactivity) {
        activity = webloginactivity;
    }


    public final void onProgress(int i) {
        if (i > 50 && i < 100) {
            activity.setError(activity.pageError);
        } else if (i == 100) {
            activity.logger.info("onProgressChanged : " + i);
            activity.setLoading(false);
            activity.setError(activity.pageError);
        }
    }
}
