/*
 * LinearLayout whose content scrolls smoothly 110 pixels further down on each smoothScrollDown
 * call, with a Scroller supplying the positions and computeScroll applying them frame by frame
 * while drawing.
 */
package com.yr.smblog.login;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;
import android.widget.Scroller;

import com.yr.log.Logger;

/**
 * custom linearLayout for unfold button, enable scroll
 * 
 * 
 */
public class ScrollBackgroundLinearLayout extends LinearLayout {

    private Logger logger = new Logger("ScrollBackgroundLinearLayout");
    private Scroller scroller;

    public ScrollBackgroundLinearLayout(Context context) {
        this(context, null);
    }

    public ScrollBackgroundLinearLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.setClickable(true);
        this.setLongClickable(true);
        // Only holds animation state; nothing moves until computeScroll reads it during drawing.
        scroller = new Scroller(context);
    }

    public final void smoothScrollDown() {
        logger.info("smoothScrollBy()");
        // Starting from the previous final position lets calls during an animation add up: two
        // quick calls end at 220 pixels rather than restarting from the current offset.
        scroller.startScroll(scroller.getFinalX(), scroller.getFinalY(), 0, 110);
        invalidate();
    }

    @Override
    public void computeScroll() {
        // Each frame applies the next offset and asks for another redraw until computeScrollOffset
        // returns false when the animation ends.
        if (scroller.computeScrollOffset()) {
            scrollTo(scroller.getCurrX(), scroller.getCurrY());
            postInvalidate();
        }
        super.computeScroll();
    }

}
