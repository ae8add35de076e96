/*
 * Sends one Back key press, as a key down and then up, through Instrumentation on its own thread.
 */
package com.yr.views;

import android.app.Instrumentation;
import android.view.KeyEvent;

import com.yr.view.BackImageButton;

final class BackKeyThread extends Thread {

    final BackImageButton button;
    final int keyCode;

    BackKeyThread(BackImageButton button) {

        this.button = button;
        keyCode = KeyEvent.KEYCODE_BACK;
    }

    @Override
    public final void run() {

        try {
            final Instrumentation inst = new Instrumentation();
            // The synchronous Instrumentation call may not run on the main thread, which is why
            // this work sits in a Thread.
            inst.sendKeyDownUpSync(keyCode);
        } catch (Exception e) {
            e.printStackTrace();
        }

    }
}
