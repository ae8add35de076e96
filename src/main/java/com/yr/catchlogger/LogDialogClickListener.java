/*
 * Handles taps on LogDialog's six level rows, picking the level by the tapped view's id.
 */
package com.yr.catchlogger;

import android.view.View;

import com.yr.app.res.ViewIds;
import com.yr.logging.core.LogLevel;

public final class LogDialogClickListener implements View.OnClickListener {
    final LogDialog dialog;

    protected LogDialogClickListener(LogDialog logDialog) {
        this.dialog = logDialog;
    }

    @Override
    public final void onClick(View view) {
        // An id matching none of the six leaves selectedLevel as it was, yet the steps below still
        // run, passing the old level to the listener and closing the dialog.
        if (view.getId() == ViewIds.verbose_item) {
            dialog.selectedLevel = LogLevel.verbose;
        } else if (view.getId() == ViewIds.debug_item) {
            dialog.selectedLevel = LogLevel.debug;
        } else if (view.getId() == ViewIds.info_item) {
            dialog.selectedLevel = LogLevel.info;
        } else if (view.getId() == ViewIds.warn_item) {
            dialog.selectedLevel = LogLevel.warn;
        } else if (view.getId() == ViewIds.error_item) {
            dialog.selectedLevel = LogLevel.error;
        } else if (view.getId() == ViewIds.special_item) {
            dialog.selectedLevel = LogLevel.special;
        }

        // The icons are refreshed first, then the listener receives the level, and only then does
        // the dialog close.
        dialog.refreshSelection();
        dialog.listener.onClick(dialog.selectedLevel);
        dialog.dismiss();
    }
}
