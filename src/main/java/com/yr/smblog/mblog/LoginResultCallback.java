/*
 * Listens for the login screen's result and, only on RESULT_OK, schedules a DelayedButtonClick one
 * second later; cancelled or other results do nothing.
 */
package com.yr.smblog.mblog;

import android.content.Intent;
import android.os.Handler;

import com.yr.activity.ActivityResultListener;

final class LoginResultCallback implements ActivityResultListener
{

    final FollowClickListener clickListener;

    LoginResultCallback(FollowClickListener clickListener)
    {
        this.clickListener = clickListener;
    }

    @Override
    public final void onActivityResult(int resultCode, Intent data)
    {
        if (resultCode == android.app.Activity.RESULT_OK)
        {
            // new Handler() binds to the calling thread's Looper, so the delayed task runs on that
            // thread.
            new Handler().postDelayed(new DelayedButtonClick(this), 1000L);
        }
    }

}
