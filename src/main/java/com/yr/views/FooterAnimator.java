/*
 * Runnable that advances the footer's four-view background pattern by one step. Each run passes
 * every background up one view, from 1 to 2, 2 to 3 and 3 to 4, and moves view4's background back
 * to view1. It reschedules itself every 800 ms while the footer stays visible.
 * ViewMoreFooter.setVisibility starts and cancels the cycle.
 */
package com.yr.views;

import android.graphics.drawable.Drawable;
import android.view.View;

final class FooterAnimator implements Runnable {

    final ViewMoreFooter footer;

    FooterAnimator(ViewMoreFooter viewMoreFooter) {

        footer = viewMoreFooter;
    }

    @Override
    public final void run() {

        footer.logger.info("move");

        // view4's background is saved first because it gets overwritten before it moves to view1.
        Drawable background = footer.view4.getBackground();
        footer.view4.setBackgroundDrawable(footer.view3.getBackground());
        footer.view3.setBackgroundDrawable(footer.view2.getBackground());
        footer.view2.setBackgroundDrawable(footer.view1.getBackground());
        footer.view1.setBackgroundDrawable(background);

        if (footer.getVisibility() == View.VISIBLE) {

            footer.handler.removeCallbacks(this);
            footer.postDelayed(this, 800); //0.8s
        }

    }
}
