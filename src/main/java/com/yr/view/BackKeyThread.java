/*
 * Thread that injects a back key press and release through Instrumentation, off the main thread
 * because the synchronous send cannot run there; any failure is only printed.
 */
package com.yr.view;

import android.app.Instrumentation;
import android.view.KeyEvent;

final class BackKeyThread extends Thread {
    final BackImageButton button;
    final int keyCode;

    BackKeyThread(BackImageButton button) {
        this.button = button;
        this.keyCode = KeyEvent.KEYCODE_BACK;
    }

    @Override
    public final void run() {
        try {
            Instrumentation inst = new Instrumentation();
            inst.sendKeyDownUpSync(keyCode);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
