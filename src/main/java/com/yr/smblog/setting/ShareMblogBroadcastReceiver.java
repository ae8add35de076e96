/*
 * Reacts to the login-or-bind broadcast by showing a checkbox dialog on the current activity,
 * unless the stored long-blog flag is already true. The dialog's click handling goes to
 * LongBlogShareClickListener, which gets this receiver and the platform.
 */
package com.yr.smblog.setting;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.yr.activity.BaseActivity;
import com.yr.log.Logger;
import com.yr.login.LoginPlatform;
import com.yr.login.dialog.CheckBoxDialog;
import com.yr.login.dialog.CheckBoxDialogs;
import com.yr.smblog.R;
import com.yr.util.PrefUtil;

/**
 * 通知登录绑定后分享消息
 */
public class ShareMblogBroadcastReceiver extends BroadcastReceiver {

    private Logger log = new Logger("ShareMblogBroadcastReceiver");
    private Activity currentActivity;
    /**
     * Reassigned on each broadcast that passes every check below.
     */
    CheckBoxDialog loginDialog;

    @Override
    public void onReceive(Context context, Intent intent) {
        log.debug("onReceive");
        if (intent.getAction().equals("com.yr.login.weblogin.login_or_bind_share_mblog")) {
            LoginPlatform platform = (LoginPlatform)intent.getSerializableExtra("com.yr.login.weblogin.login_or_bind_type");
            if (platform != null) {
                // Defaults to false, so the dialog keeps appearing until true is stored under this
                // file and key.
                Boolean isSendedLongBlog = PrefUtil.getBoolean("weblogin.share.long.blog", "is_sended_long_blog", false);
                if (!isSendedLongBlog) {
                    currentActivity = BaseActivity.getCurrentActivity();
                    // Without a current activity there is no context to build the dialog, so the
                    // broadcast is dropped.
                    if (currentActivity != null) {
                        loginDialog = CheckBoxDialogs.create(currentActivity, 
                                currentActivity.getString(R.string.tips), 
                                currentActivity.getString(R.string.i_know), 
                                currentActivity.getString(R.string.not_show_again_tips), 
                                new LongBlogShareClickListener(this, platform));
                        loginDialog.show();
                    }
                }
            }
        }
    }
}
