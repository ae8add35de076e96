/*
 * A Runnable that puts a stored click listener onto a RichTextView when it runs, so the assignment
 * can be posted to happen later.
 */
package com.yr.view;

import android.view.View;

final class DelayedClickSetter implements Runnable {
    final RichTextView view;
    final View.OnClickListener listener;



    DelayedClickSetter(RichTextView view, View.OnClickListener l) {
        this.view = view;
        this.listener = l;
    }

    @Override
    public final void run() {
        this.view.setOnClickListener(this.listener);
    }
}
