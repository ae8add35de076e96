/*
 * Animation that only produces a number moving linearly from one scale to another; it alters no
 * view itself. applyTransformation stores the interpolated value in current. getCurrentValue
 * advances the animation to the current wall-clock time and returns that value, so callers poll it
 * during each frame. Example: from 1 to 3 at interpolated time 0.5 gives 2. Before the first step,
 * the value is from.
 */
package com.yr.smblog.image;

import android.view.animation.Animation;
import android.view.animation.Transformation;

final class ZoomScaleAnimation extends Animation {

    private float current;
    private final float from;
    private final float to;

    private Transformation transformation;

    public ZoomScaleAnimation(float from, float to) {
        current = from;
        this.from = from;
        this.to = to;
    }

    public final float getCurrentValue() {
        getTransformation(System.currentTimeMillis(), transformation);
        return current;
    }

    @Override
    protected final void applyTransformation(float interpolatedTime, Transformation t) {
        current = (from + ((to - from) * interpolatedTime));
    }
}
