/*
 * Animates a view's vertical scroll from startY to endY. It reposts itself on the view every 10 ms
 * and, on each tick, places the view with scrollTo at the interpolated point along the path.
 */
package com.yr.view;

import android.view.View;
import android.view.animation.Interpolator;
import android.view.animation.LinearInterpolator;

public final class ScrollAnimator implements Runnable {
    private boolean running;
    private View target;
    private int startY;
    private int endY;
    private long startTime;
    private long duration;
    private int currentY;
    private Interpolator interpolator;
    private ScrollCallback listener;

    public ScrollAnimator(int y1, int y2, long duration, View target, Interpolator interpolator) {
        this.running = true;
        this.startTime = -1L;
        this.currentY = -1;
        this.startY = y1;
        this.endY = y2;
        this.target = target;
        this.duration = duration;
        this.listener = null;
        this.interpolator = interpolator;
        if (this.interpolator == null) {
            this.interpolator = new LinearInterpolator();
        }

    }

    @Override
    public final void run() {
        // The first tick only records the start time and moves nothing.
        if(startTime == -1L) {
            this.startTime = System.currentTimeMillis();
        } else {
            // Elapsed time is expressed in thousandths of duration and clamped to 0..1000. For
            // example, 250 ms of 500 gives 500; with linear interpolation, startY 0 and endY 200,
            // deltaY is -100 and currentY is 100.
            long normalizedTime = (System.currentTimeMillis() - this.startTime) * 1000L / this.duration;
            normalizedTime = Math.max(Math.min(normalizedTime, 1000L), 0L);
            float distance = (float)(this.startY - this.endY);
            int deltaY = Math.round(this.interpolator.getInterpolation((float) normalizedTime / 1000.0F) * distance);
            this.currentY = this.startY - deltaY;
            this.target.scrollTo(0, this.currentY);
        }

        // It stops only when currentY equals endY, so the interpolator must land exactly on endY
        // at input 1.0.
        if(this.running && this.endY != this.currentY) {
            this.target.postDelayed(this, 10L);
        } else if(this.listener != null) {
            ScrollCallback cb = this.listener;
        }

    }
}
