/*
 * A delayed task that cancels a ProgressDialog if the dialog is still showing when the task runs.
 * Each step is logged under the same tag.
 */
package com.yr.view.dialog;

import com.yr.log.Logger;

final class TimeoutRunnable implements Runnable {
    final ProgressDialog dialog;

    TimeoutRunnable(ProgressDialog dialog) {
        this.dialog = dialog;
    }

    // 定时关闭正在show的加载框
    @Override
    public final void run() {
        Logger.debug("dialog factory progress", "in post delay!");
        // A dialog that was already closed is left alone, so a late timeout only writes the first
        // log line.
        if (this.dialog.isShowing()) {
            Logger.debug("dialog factory progress", "in post delay, about to cancel!");
            this.dialog.cancel();
            Logger.debug("dialog factory progress", "in post delay, canceled!");
        }
    }
}
