/*
 * Clears the bind list, then tells the user info model to update its login state.
 */
package com.yr.login;

import com.yr.login.model.BindStateModel;
import com.yr.login.model.UserInfoModel;

final class LogoutTask implements Runnable {

    LogoutTask() {
    }

    public final void run() {
        BindStateModel.getInstance().clearBindList();
        UserInfoModel.getInstance().updateLoginState();
    }
}
