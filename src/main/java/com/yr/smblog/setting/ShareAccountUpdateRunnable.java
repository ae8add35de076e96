/*
 * UI-thread step run when the reported bind flag is true: marks that platform's row as bound,
 * re-enables it and shows an update-success toast.
 */
package com.yr.smblog.setting;

import android.widget.Toast;

import com.yr.login.LoginPlatform;
import com.yr.smblog.R;
import com.yr.smblog.dialog.DialogFactory;

final class ShareAccountUpdateRunnable implements Runnable {
    private final LoginPlatform account;
    private final ShareAccountLoginCallback callback;

    ShareAccountUpdateRunnable(ShareAccountLoginCallback callback, LoginPlatform account) {
        this.callback = callback;
        this.account = account;
    }

    @Override
    public void run() {
        int index = AddShareAccountActivity.indexOfPlatform(account);
        // An index of -1 skips every update here, including the toast.
        if (index != -1) {
            // The row's value text becomes the common bound label.
            callback.activity.getSettingItem(index).setValue(
                    callback.activity.getString(R.string.common_bound));
            AddShareAccountActivity.setItemEnabled(callback.activity, index, true);
            Toast toast = DialogFactory.makeToastWithDuration(callback.activity,
                    callback.activity
                            .getString(R.string.success_update_bond_account),
                    Toast.LENGTH_SHORT);
            toast.show();
        }
    }
}
