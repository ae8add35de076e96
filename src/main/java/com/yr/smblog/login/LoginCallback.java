/*
 * Receives the result of the account login started from LoginActivity and updates that activity.
 * Both outcomes log an event and turn loading off; success returns RESULT_OK and finishes, while
 * an error shows a toast chosen from the error code.
 */
package com.yr.smblog.login;

import android.app.Activity;
import android.widget.Toast;

import com.yr.log.Logger;
import com.yr.f.http.ApiListener;
import com.yr.util.AppContext;
import com.yr.login.LoginPlatform;
import com.yr.smblog.R;
import com.yr.smblog.dialog.DialogFactory;
import com.yr.smblog.logger.EventType;
import com.yr.net.NetworkUtils;

/**
 * Api callback
 *
 */
final class LoginCallback implements ApiListener {

    final LoginActivity activity;

    LoginCallback(LoginActivity a) {
        super();
        activity = a;
    }

    /**
     * 通知服务端出错
     */
    @Override
    public final void onError(int errorCode) {
        activity.logger.info("api error" + errorCode);
        Logger.logEvent(EventType.LOGIN_YUN_FAILED.getValue());
        int message = 0;
        activity.setLoading(false);
        // Codes 102, 104 and 106 map to the wrong-password, wrong-account and network-error
        // messages. Any other code, e.g. 500, shows the server-error text when connected and
        // network_unavailable when not.
        switch (errorCode) {
        case 102: // 错误的登录密码
            message = R.string.login_msg_wrong_password;
            break;
        case 104: // 不存在此账号，请检查您输入的登录ID
            message = R.string.login_msg_wrong_account;
            break;
        case 106: // 网络异常，请重试
            message = R.string.login_msg_net_error;
            break;
        default:
            message = NetworkUtils.isConnected() ? R.string.login_msg_server_error
                    : R.string.network_unavailable;
            break;
        }
        DialogFactory.makeToastWithDuration(
                AppContext.getContext(), activity.getString(message),
                Toast.LENGTH_LONG).show();
    }

    @Override
    public final void onSuccess(Object result) {
        activity.logger.info("yunyun login api complete");
        Logger.logEvent(EventType.LOGIN_SUCCESS.getValue(),
                String.valueOf(LoginPlatform.YUNYUN.getCode()));
        activity.setLoading(false);
        activity.setResult(Activity.RESULT_OK);
        activity.finish();
    }
}
