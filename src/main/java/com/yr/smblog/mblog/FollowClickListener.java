/*
 * Handles a tap on the profile dialog's follow button. It builds a follow request for the shown
 * user and disables the button. If the user's login platform can be bound, it sends the request
 * through the follow API with FollowResultCallback; otherwise it starts that platform's login with
 * LoginResultCallback. Both callbacks receive this listener and reach the dialog and the user
 * through its two fields.
 */
package com.yr.smblog.mblog;

import android.view.View;

import com.yr.activity.BaseActivity;
import com.yr.login.LoginManager;
import com.yr.login.LoginPlatform;
import com.yr.smblog.api.WeiboFollowRequest;
import com.yr.smblog.request.FollowUserRequest;
import com.yr.smblog.model.UserProfileDetail;

final class FollowClickListener implements View.OnClickListener
{

    final MblogDetailDialog dialog;

    final UserProfileDetail item;

    FollowClickListener(MblogDetailDialog dialog, UserProfileDetail item)
    {
        this.dialog = dialog;
        this.item = item;
    }

    @Override
    public final void onClick(View paramView)
    {
        // 关注请求
        FollowUserRequest followRequest = new FollowUserRequest(item.getUserId(),
                item.getOauthType(), true);
        // Disabled before anything is sent so repeated taps can't start a second request;
        // FollowResultCallback turns it back on.
        dialog.followButton.setEnabled(false);

        LoginPlatform loginPlatform = LoginPlatform.fromCode(item.getOauthType());

        if (LoginManager.canBind(loginPlatform))
        {
            // 如果可以关注的话，直接关注
            WeiboFollowRequest request = new WeiboFollowRequest(new FollowResultCallback(this));
            request.send(followRequest);
        }
        else
        {
            // Login needs an activity, so it starts only when the dialog's context is a
            // BaseActivity.
            if (dialog.context instanceof BaseActivity)
            {
                // 如果不能关注的话先登入再关注
                BaseActivity activity = (BaseActivity) dialog.context;
                if (activity != null)
                {
                    LoginManager.startLogin(loginPlatform, activity, new LoginResultCallback(this));
                }
            }
        }
    }
}
