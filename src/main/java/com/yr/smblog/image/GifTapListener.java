/*
 * Gesture callbacks for GifImageView that turn a confirmed single tap into a call to the view's
 * stored click listener.
 */
package com.yr.smblog.image;

import android.view.GestureDetector;
import android.view.MotionEvent;

final class GifTapListener extends GestureDetector.SimpleOnGestureListener {
    final GifImageView view;

    GifTapListener(GifImageView view) {
        this.view = view;
    }

    @Override
    public final boolean onDown(MotionEvent e) {
        // Returning true makes GifImageView.onTouchEvent consume each down event.
        return true;
    }

    /**
     * Flings and scrolls return false, so those events fall through to the WebView.
     */
    @Override
    public final boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
        return false;
    }

    @Override
    public final boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
        return false;
    }

    @Override
    public final boolean onSingleTapConfirmed(MotionEvent e) {
        if (view.clickListener != null) {
            view.clickListener.onClick(view);
            return true;
        }
        return false;
    }

}
