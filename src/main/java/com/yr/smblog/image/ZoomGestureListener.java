/*
 * Turns gesture-detector callbacks into pan, zoom, fling and click actions on the zoom view. A
 * double tap sets the focus point at the tap and starts the view's scale animation. A scroll pans
 * the drawable through its clamped setTranslation. A fling calls resetZoom and then starts the
 * view's scroller within the drawable's translation limits. Every down stops any running fling and
 * clears the suppressed flag, which gates double taps, scrolls, flings and single taps. While the
 * view's animating flag is set, scrolls and flings are ignored.
 */
package com.yr.smblog.image;

import android.view.GestureDetector;
import android.view.MotionEvent;

final class ZoomGestureListener extends GestureDetector.SimpleOnGestureListener {
    final ZoomImageView view;
    private boolean suppressed;

    ZoomGestureListener(ZoomImageView view) {
        this.view = view;
    }

    @Override
    public final boolean onDoubleTap(MotionEvent e) {
        // The focus point must be set before the scale animation starts, because setScale keeps
        // the bitmap point under this position.
        boolean consumed = false;
        if (!suppressed) {
            view.drawable.setFocusPoint(e.getX(), e.getY());
            view.animateToNearestScale();
            consumed = true;
        }
        return consumed;
    }

    @Override
    public final boolean onDown(MotionEvent e) {
        // Stopping an unfinished fling on touch lets the finger take over the image immediately.
        if (!view.scroller.isFinished()) {
            view.scroller.abortAnimation();
        }
        suppressed = false;
        return true;
    }

    /*
     * (non-Javadoc)
     * 
     * @see android.view.GestureDetector.SimpleOnGestureListener#onFling(android .view.MotionEvent,
     * android.view.MotionEvent, float, float)
     */
    @Override
    public final boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
        boolean consumed = false;
        if (!view.animating) {
            if (!suppressed) {
                view.resetZoom();
                // The scroller starts from the current translation, truncated to int, and is
                // bounded by the drawable's min and max translation, so the fling cannot carry the
                // image past the pan limits.
                view.scroller.fling((int) view.drawable.getTranslateX(), (int) view.drawable.getTranslateY(),
                        (int) (1.0f * velocityX), (int) (1.0f * velocityY), (int) view.drawable.getMinTranslateX(),
                        (int) view.drawable.getMaxTranslateX(), (int) view.drawable.getMinTranslateY(),
                        (int) view.drawable.getMaxTranslateY());
                // Invalidating triggers a redraw, through which the view can read the scroller's
                // position.
                view.invalidate();
                consumed = true;
            }
        }
        return consumed;
    }

    @Override
    public final void onLongPress(MotionEvent e) {
    }

    /*
     * (non-Javadoc)
     * 
     * @see android.view.GestureDetector.SimpleOnGestureListener#onScroll(android .view.MotionEvent,
     * android.view.MotionEvent, float, float)
     */
    @Override
    public final boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
        boolean consumed = false;
        if (!view.animating) {
            if (!suppressed) {
                float oldTranslateX = view.drawable.getTranslateX();
                float oldTranslateY = view.drawable.getTranslateY();
                // distanceX and distanceY are the previous position minus the current one, so
                // subtracting them moves the image with the finger before clamping.
                view.drawable.setTranslation(view.drawable.getTranslateX() - distanceX,
                        view.drawable.getTranslateY() - distanceY);
                // Redraws only when clamping left a real change. For example, dragging further at
                // an edge already pinned to 0 keeps translateX at 0 and skips the invalidate.
                if (oldTranslateX != view.drawable.getTranslateX() || oldTranslateY != view.drawable.getTranslateY()) {
                    view.invalidate();
                }
                consumed = true;
            }
        }
        return consumed;
    }

    @Override
    public final boolean onSingleTapConfirmed(MotionEvent e) {
        boolean consumed = false;
        if (suppressed) {
            consumed = false;
        } else {
            // A confirmed tap with no click listener is still reported as consumed.
            if (suppressed || view.clickListener == null) {
                consumed = true;
            } else {
                view.clickListener.onClick(view);
                consumed = true;
            }
        }
        return consumed;
    }
}
