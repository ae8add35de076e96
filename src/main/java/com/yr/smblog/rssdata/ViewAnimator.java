/*
 * Runs two view animations: a fade and a vertical slide. Each builds a platform Animation and
 * passes it through one shared helper that sets a linear interpolator, the duration and the start
 * offset. The animation is then given a ViewAnimationListener carrying the target view and the
 * optional end callback, and started on the view. Whether a callback is supplied also decides if
 * the final frame stays on the view.
 */
package com.yr.smblog.rssdata;

import android.view.View;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.AnticipateInterpolator;
import android.view.animation.AnticipateOvershootInterpolator;
import android.view.animation.BounceInterpolator;
import android.view.animation.DecelerateInterpolator;
import android.view.animation.LinearInterpolator;
import android.view.animation.OvershootInterpolator;
import android.view.animation.TranslateAnimation;

public final class ViewAnimator {

    /**
     * Sets the easing curve, duration and start offset on the given animation. Any type without
     * its own case gets a LinearInterpolator, the same as enInterpolatorType_Linear.
     */
    private static void applyInterpolator(Animation animation, InterpolatorType interpolatorType,
        long durationMS, long startOffsetMS) {
        switch (interpolatorType) {
            case enInterpolatorType_Accelerate:
                animation.setInterpolator(new AccelerateInterpolator());
                break;
            case enInterpolatorType_Decelerate:
                animation.setInterpolator(new DecelerateInterpolator());
                break;
            case enInterpolatorType_AccelerateDecelerate:
                animation.setInterpolator(new AccelerateDecelerateInterpolator());
                break;
            case enInterpolatorType_Bounce:
                animation.setInterpolator(new BounceInterpolator());
                break;
            case enInterpolatorType_Overshoot:
                animation.setInterpolator(new OvershootInterpolator());
                break;
            case enInterpolatorType_Anticipate:
                animation.setInterpolator(new AnticipateInterpolator());
                break;
            case enInterpolatorType_AnticipateOvershoot:
                animation.setInterpolator(new AnticipateOvershootInterpolator());
                break;
            case enInterpolatorType_Linear:
            default:
                animation.setInterpolator(new LinearInterpolator());
                break;

        }
        animation.setDuration(durationMS);
        animation.setStartOffset(startOffsetMS);
    }

    public final void animateAlpha(View targetView, float fromValue, float toValue,
        long startOffsetMS, AnimationEndCallback callback) {

        Animation animation = new AlphaAnimation(fromValue, toValue);

        // Fill-after keeps the final alpha on the view once the animation ends. When a callback is
        // given it stays off, so the view returns to its own alpha after the fade.
        if (null == callback) {
            // 锁定某个状态
            animation.setFillAfter(true);
        }

        // The fade always lasts 150 ms after the offset. For example, an offset of 200 runs the
        // fade from 200 to 350 ms after it is started.
        this.applyInterpolator(animation, InterpolatorType.enInterpolatorType_Linear, 150,
            startOffsetMS);
        animation.setAnimationListener(new ViewAnimationListener(this, targetView, callback));

        targetView.startAnimation(animation);
    }

    public final void animateSlide(View targetView, float fromYValue, float toYValue,
        AnimationEndCallback callback) {

        // X stays at 0 and the Y values are fractions of the parent's height. For example, fromY
        // 1.0 and toY 0 slides the view up from one parent height below its place back to its own
        // position.
        Animation animation = new TranslateAnimation(Animation.RELATIVE_TO_PARENT, 0,
            Animation.RELATIVE_TO_PARENT, 0, Animation.RELATIVE_TO_PARENT, fromYValue,
            Animation.RELATIVE_TO_PARENT, toYValue);

        // As with the fade, the end position is kept only when no callback is passed. Otherwise
        // the view snaps back to its laid-out position when the slide ends.
        if (null == callback) {
            // 锁定某个状态
            animation.setFillAfter(true);
        }

        // The slide always takes 300 ms and starts at once, with no offset.
        this.applyInterpolator(animation, InterpolatorType.enInterpolatorType_Linear, 300, 0);
        animation.setAnimationListener(new ViewAnimationListener(this, targetView, callback));

        targetView.startAnimation(animation);
    }
}
