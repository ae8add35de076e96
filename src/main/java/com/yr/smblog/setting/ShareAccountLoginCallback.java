/*
 * Receives bind-state changes for a share platform and moves the UI work onto the activity's UI
 * thread: a false flag runs LoginSuccessRunnable, a true flag runs ShareAccountUpdateRunnable.
 */
package com.yr.smblog.setting;

import com.yr.login.LoginPlatform;
import com.yr.login.model.BindStateListener;

final class ShareAccountLoginCallback implements BindStateListener {
    /**
     * Read directly by the runnables this callback creates.
     */
    final AddShareAccountActivity activity;

    ShareAccountLoginCallback(AddShareAccountActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onBindStateChanged(LoginPlatform platform, boolean isBindPlatform) {
        if (!isBindPlatform)
            activity.runOnUiThread(new LoginSuccessRunnable(this, platform));
        else
            activity.runOnUiThread(new ShareAccountUpdateRunnable(this, platform));
    }
}
