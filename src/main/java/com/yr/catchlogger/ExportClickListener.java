/*
 * Exports the in-memory log entries to the local log when tapped. It reads the list kept for the
 * service's normalLogLevel from the adapter's store and opens cLogger. It then writes each entry,
 * with its level label turned back into a LogLevel, and flushes, showing a toast for the flush
 * result.
 */
package com.yr.catchlogger;

import android.view.View;
import android.widget.Toast;

import com.yr.logging.core.LogLevel;

import java.util.Iterator;
import java.util.List;

final class ExportClickListener implements View.OnClickListener {
    final CatchLoggerService service;

    ExportClickListener(CatchLoggerService service) {
        this.service = service;
    }

    @Override
    public final void onClick(View view) {
        //把内存中的日志手动导出到本地日志

        List entrys = this.service.adapter.getLogStore().getEntries(CatchLoggerService.normalLogLevel);
        // When the store has no list for that level, nothing is opened or written and no toast
        // appears.
        if (entrys != null) {
            //打开本地日志输出后逐条写入
            this.service.cLogger.open();
            for (Iterator iterator = entrys.iterator(); iterator.hasNext(); ) {
                LogEntry en = (LogEntry) iterator.next();
                this.service.cLogger.write(LogLevel.fromLabel(en.getLevel()), en.getTime(), en.getTag(), en.getMessage());
            }
            int result = this.service.cLogger.flush(null);
            // Result codes as this switch reads them: 0 means nothing to save, -1 a storage card
            // failure, 1 success; any other value shows no toast.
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
        }
    }
}
