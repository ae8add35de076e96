/*
 * Progress bar that spins by rotating the whole view with an endless animation, started and
 * stopped by visibility changes or by hand through startSpin and stopSpin.
 */
package com.yr.view;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.LinearInterpolator;
import android.view.animation.RotateAnimation;
import android.widget.ProgressBar;

public class CustomProgressBar extends ProgressBar {
    private Animation spinAnimation;

    public CustomProgressBar(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initAnimation();
    }

    public CustomProgressBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        initAnimation();
    }

    public CustomProgressBar(Context context) {
        super(context);
        initAnimation();
    }

    private void initAnimation() {
        // Rotates 0 to 360 degrees around the view centre (half the width and half the height),
        // one turn per second at constant speed, restarting forever.
        this.spinAnimation = new RotateAnimation(0, 360, Animation.RELATIVE_TO_SELF, 0.5f,
                Animation.RELATIVE_TO_SELF, 0.5f);
        spinAnimation.setInterpolator(new LinearInterpolator());
        spinAnimation.setDuration(1000);
        spinAnimation.setRepeatCount(Animation.INFINITE);
        spinAnimation.setRepeatMode(Animation.RESTART);
    }

    public final void startSpin() {
        startAnimation(spinAnimation);
    }

    public final void stopSpin() {
        this.clearAnimation();
    }

    @Override
    public void setIndeterminateDrawable(Drawable d) {
        super.setIndeterminateDrawable(d);
        // The drawable is also set as the background, so the rotating view shows it.
        this.setBackgroundDrawable(d);
    }

	@Override
    public void setVisibility(int visibility) {
        // Repeat calls with an unchanged visibility return early, so a visible bar is not
        // restarted in mid-turn.
        if(this.getVisibility() == visibility) {
            return;
        }
        super.setVisibility(visibility);
        // VISIBLE starts the spin, while GONE and INVISIBLE clear it.
        if (!(visibility == View.GONE || visibility == View.INVISIBLE)) {
            startAnimation(spinAnimation);
        } else {
            this.clearAnimation();
        }
    }
}
