/*
 * Dialog confirm action for sharing a long post: it always records in preferences that the
 * long-post prompt was sent, and sends a share request for the account only when the dialog's
 * checkbox is ticked.
 */
package com.yr.smblog.setting;

import com.yr.login.LoginPlatform;
import com.yr.login.request.ShareMblogRequest;
import com.yr.login.params.PitmParams;
import com.yr.util.PrefUtil;
import com.yr.view.dialog.DialogClickListener;

final class LongBlogShareClickListener implements DialogClickListener {
    private final ShareMblogBroadcastReceiver receiver;
    private final LoginPlatform account;

    LongBlogShareClickListener(ShareMblogBroadcastReceiver receiver, LoginPlatform account) {
        this.receiver = receiver;
        this.account = account;
    }

    @Override
    public void onClick() {
        // Stored before the checkbox test, so the flag is set even when nothing is shared.
        PrefUtil.putBoolean("weblogin.share.long.blog", "is_sended_long_blog", true);
        if (receiver.loginDialog.isChecked()) {
            new ShareMblogRequest().send(new PitmParams(account));
        }
    }
}
