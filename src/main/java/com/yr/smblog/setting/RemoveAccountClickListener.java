/*
 * Runs when removal of a bound account is confirmed. It closes the activity's bind dialog,
 * disables the list item at the stored position, and starts unbinding the stored platform, with
 * the activity's bindCallback receiving the result.
 */
package com.yr.smblog.setting;

import com.yr.login.LoginManager;
import com.yr.login.LoginPlatform;
import com.yr.view.dialog.DialogClickListener;

final class RemoveAccountClickListener implements DialogClickListener {
    private final int position;
    private final LoginPlatform account;
    private final AddShareAccountActivity activity;

    RemoveAccountClickListener(AddShareAccountActivity activity,
                               int position, LoginPlatform account) {
        this.activity = activity;
        this.position = position;
        this.account = account;
    }

    @Override
    public void onClick() {
        activity.bindDialog.dismiss();
        AddShareAccountActivity.setItemEnabled(activity, position, false);
        LoginManager.unbind(account,
                activity.bindCallback);
    }
}
