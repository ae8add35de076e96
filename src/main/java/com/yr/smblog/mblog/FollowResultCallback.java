/*
 * Receives the outcome of the follow request that FollowClickListener sends, and updates the same
 * profile dialog. On error it re-enables the follow button and shows a short toast. On success it
 * re-enables the button and checks the response code. A code of 0 records the follow through
 * FollowStatusManager and then switches the dialog's buttons.
 */
package com.yr.smblog.mblog;

import android.widget.Toast;

import com.yr.f.http.ApiListener;
import com.yr.f.http.ApiResponse;
import com.yr.smblog.R;
import com.yr.smblog.dialog.DialogFactory;
import com.yr.smblog.feed.FollowStatusManager;
import com.yr.util.AppContext;

final class FollowResultCallback implements ApiListener
{

    final FollowClickListener clickListener;

    FollowResultCallback(FollowClickListener clickListener)
    {
        this.clickListener = clickListener;
    }

    @Override
    public final void onError(int errorCode)
    {
        // 这里表示关注请求失败
        clickListener.dialog.followButton.setEnabled(true);
        DialogFactory.makeToastWithDuration(clickListener.dialog.getContext(),
                AppContext.getInstance().getString(R.string.weibo_follow_error), Toast.LENGTH_SHORT)
                .show();

    }

    @Override
    public final void onSuccess(Object object)
    {
        // 接收到的Request响应对象
        ApiResponse response = (ApiResponse) object;
        // Re-enabled before the code is checked, so a non-zero code leaves the follow button
        // usable and shows no message.
        clickListener.dialog.followButton.setEnabled(true);

        // 如果状态码为0
        if (response.getCode() == 0)
        {
            // 保存关注状态
            boolean saved = FollowStatusManager.saveFollowStatus(clickListener.item.getUserId(),
                    clickListener.item.getOauthType(), true);

            // The toast and the button switch happen only when saveFollowStatus reports the status
            // was stored.
            if (saved)
            {
                DialogFactory.makeToastWithDuration(clickListener.dialog.getContext(),
                        clickListener.dialog.getContext().getString(R.string.weibo_having_followed),
                        Toast.LENGTH_SHORT).show();
                clickListener.item.setFollowed(true);
                // bindActions reads isFollowed, which was just set to true. It therefore shows
                // unfollowButton, hides followButton and attaches new listeners holding the
                // updated item.
                clickListener.dialog.bindActions(clickListener.item);
            }
        }
    }
}
