/*
 * On tap, builds a fresh level dialog from the application context, makes it a system alert window
 * because a service has no activity to attach to, and shows it.
 */
package com.yr.catchlogger;

import android.view.View;

final class LevelPickerOpenListener implements View.OnClickListener {
    final CatchLoggerService service;

    LevelPickerOpenListener(CatchLoggerService service) {
        this.service = service;
    }

    @Override
    public final void onClick(View view) {
        (new LevelDialogBuilder(this.service.getApplicationContext(),
                new LevelPickCallback(this))).setAlertWindowType().show();
    }
}
