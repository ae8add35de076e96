/*
 * Starts and stops recording to file through beLogger, using the service's recording flag as the
 * state. Starting opens beLogger, shows a toast and relabels the button SEnd. Stopping relabels it
 * SBegin, flushes, and shows a toast for the result code: 0 means nothing saved, -1 a storage card
 * failure, 1 success.
 */
package com.yr.catchlogger;

import android.view.View;
import android.widget.Toast;

final class RecordToggleListener implements View.OnClickListener {
    final CatchLoggerService service;

    RecordToggleListener(CatchLoggerService service) {
        this.service = service;
    }

    @Override
    public final void onClick(View view) {
        if (this.service.recording) {
            this.service.recordButton.setText("SBegin");
            int result = this.service.beLogger.flush(null);
            switch (result) {
                case 0: {
                    Toast.makeText(service.getApplicationContext(), "保存日志失败,没有日志可保存",
                            Toast.LENGTH_SHORT).show();
                    break;
                }
                case -1: {
                    Toast.makeText(service.getApplicationContext(), "保存日志失败,请检查SD卡",
                            Toast.LENGTH_SHORT).show();
                    break;
                }
                case 1: {
                    Toast.makeText(service.getApplicationContext(), "保存日志成功",
                            Toast.LENGTH_SHORT).show();
                    break;
                }
            }
        } else {
            this.service.recordButton.setText("SEnd");
            //打开输出并开始记录
            this.service.beLogger.open();
            Toast.makeText(service.getApplicationContext(), "保存日志开始...",
                    Toast.LENGTH_SHORT).show();
        }
        //切换记录状态
        this.service.recording = !this.service.recording;
    }
}
