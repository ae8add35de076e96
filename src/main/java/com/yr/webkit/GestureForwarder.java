/*
 * Forwards scroll and confirmed single-tap gestures to the gestureListener of a YrWebView. The
 * field is read again on every event, so a listener set later takes effect.
 */
package com.yr.webkit;

import android.view.GestureDetector;
import android.view.MotionEvent;

final class GestureForwarder extends GestureDetector.SimpleOnGestureListener {

    final YrWebView webView;

    GestureForwarder(YrWebView view) {

        this.webView = view;
    }

    @Override
    public final boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY){

        if (webView.gestureListener != null) {
            webView.gestureListener
                    .onScroll(e1, e2, distanceX, distanceY);
        }
        // Returns the superclass result, false, so forwarding does not mark the gesture as
        // consumed.
        return super.onScroll(e1, e2, distanceX, distanceY);
    }

    @Override
    public final boolean onSingleTapConfirmed(MotionEvent e) {

        if (webView.gestureListener != null) {
            webView.gestureListener
                    .onSingleTapConfirmed(e);
        }
        return super.onSingleTapConfirmed(e);
    }

}
