/*
 * Forwards the end of an Android Animation to an AnimationEndCallback, handing it the view the
 * listener was created with; start and repeat events are ignored.
 */
package com.yr.smblog.rssdata;

import android.view.View;
import android.view.animation.Animation;

final class ViewAnimationListener implements Animation.AnimationListener {

    private View                   view;
    private AnimationEndCallback   callback;

    final ViewAnimator             animator;

    public ViewAnimationListener(ViewAnimator viewAnimator, View view, AnimationEndCallback callback) {
        super();
        animator = viewAnimator;
        this.view = view;
        this.callback = callback;
    }

    @Override
    public final void onAnimationEnd(Animation animation) {
        // The callback may be null, in which case the end event is dropped.
        if (null != callback) {
            callback.onAnimationComplete(this.view);
        }
    }

    @Override
    public final void onAnimationRepeat(Animation animation) {
    }

    @Override
    public final void onAnimationStart(Animation animation) {
    }

}
