/*
 * Polls once a second whether the app is in the foreground and shows or hides the floating root
 * view to match. Message 200 does one check and reposts itself with a 1000 ms delay. The loop
 * therefore runs once a first 200 is sent, and keeps going while those messages stay queued.
 * rootShown mirrors the visibility so that setVisibility is only called on a change.
 */
package com.yr.catchlogger;

import android.os.Handler;
import android.os.Message;
import android.view.View;

import com.yr.util.StringUtils;

final class StatusPollHandler extends Handler {
    final CatchLoggerService service;

    StatusPollHandler(CatchLoggerService service) {
        this.service = service;
    }

    @Override
    public final void handleMessage(Message msg) {

        switch (msg.what) {
            case 200: {
                //程序位于前台时显示悬浮窗口，否则隐藏
                boolean isForeground = StringUtils.isAppInForeground(service.getApplicationContext());
                if (isForeground) {
                    if (!this.service.rootShown) {
                        this.service.rootView.setVisibility(View.VISIBLE);
                        this.service.rootShown = true;
                    }
                } else {
                    if (this.service.rootShown) {
                        this.service.rootView.setVisibility(View.GONE);
                        this.service.rootShown = false;
                    }
                }

                //1秒一次的频率
                this.sendEmptyMessageDelayed(200, 1000);
                break;
            }
        }
    }
}
