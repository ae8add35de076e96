package com.yr.views;

import android.app.Instrumentation;
import android.view.KeyEvent;

final class BackKeyThread extends Thread {

    final BackButton button;
    final int keyCode;

    BackKeyThread(BackButton button) {

        this.button = button;
        keyCode = KeyEvent.KEYCODE_BACK;
    }

    @Override
    public final void run() {

        try {
            final Instrumentation inst = new Instrumentation();
            inst.sendKeyDownUpSync(keyCode);
        } catch (Exception e) {
            e.printStackTrace();
        }

    }
}
