/*
 * UI-thread step run by ShareAccountLoginCallback when the reported bind flag is false: re-enables
 * that platform's row in the add-account screen and shows a bind-success toast.
 */
package com.yr.smblog.setting;

import android.widget.Toast;

import com.yr.login.LoginPlatform;
import com.yr.smblog.R;
import com.yr.smblog.dialog.DialogFactory;

final class LoginSuccessRunnable implements Runnable {
    private final LoginPlatform account;
    private final ShareAccountLoginCallback callback;

    LoginSuccessRunnable(ShareAccountLoginCallback callback, LoginPlatform account) {
        this.callback = callback;
        this.account = account;
    }

    @Override
    public void run() {
        // The row index is derived from the platform, so the row enabled is the one for the
        // account just reported.
        AddShareAccountActivity.setItemEnabled(callback.activity,
                AddShareAccountActivity.indexOfPlatform(account), true);
        Toast toast = DialogFactory.makeToastWithDuration(callback.activity,
                callback.activity
                        .getString(R.string.success_bind_account),
                Toast.LENGTH_SHORT);
        toast.show();
    }
}
