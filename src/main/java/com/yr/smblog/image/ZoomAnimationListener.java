/*
 * Marks the zoom view as animating while a zoom animation plays.
 */
package com.yr.smblog.image;

import android.view.animation.Animation;

final class ZoomAnimationListener implements Animation.AnimationListener {
    final ZoomImageView view;

    ZoomAnimationListener(ZoomImageView view) {
        this.view = view;
    }

    /**
     * Restores filtered painting and clears the animating flag, so the gesture listener handles
     * scrolls and flings again.
     */
    @Override
    public final void onAnimationEnd(Animation animation) {
        view.drawable.setPaintDisabled(false);
        view.animating = false;
    }

    @Override
    public final void onAnimationRepeat(Animation animation) {
    }

    /**
     * Drawing without the paint flags is cheaper on each frame. Setting animating makes the
     * gesture listener ignore scrolls and flings until the animation ends.
     */
    @Override
    public final void onAnimationStart(Animation animation) {
        view.drawable.setPaintDisabled(true);
        view.animating = true;
    }
}
