/*
 * Footer layout whose four inflated child views form a rotating background pattern driven by
 * FooterAnimator. Making the footer visible cancels any pending step and schedules the first one
 * 800 ms later. The animator then keeps rescheduling itself while the footer remains visible.
 * Setting it INVISIBLE or GONE removes the pending step from the main-thread handler. Only the
 * constructor with attributes inflates the layout and looks up the four views.
 */
package com.yr.views;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;

import com.yr.res.ids.LayoutIds;
import com.yr.res.ids.ViewIds;
import com.yr.log.Logger;

/**
 * Footer whose four views rotate their backgrounds while it is visible.
 */
public class ViewMoreFooter extends RelativeLayout {
    Logger logger = new Logger(ViewMoreFooter.class.getSimpleName());

    View view1;
    View view2;
    View view3;
    View view4;

    public ViewMoreFooter(Context context, AttributeSet attrs) {

        super(context, attrs);
        LayoutInflater.from(getContext()).inflate(LayoutIds.viewMoreFooter, this);
        view1 = findViewById(ViewIds.footerView1);
        view2 = findViewById(ViewIds.footerView2);
        view3 = findViewById(ViewIds.footerView3);
        view4 = findViewById(ViewIds.footerView4);
    }

    Runnable animationRunnable = new FooterAnimator(this);

    Handler handler = new Handler(Looper.getMainLooper());

    @Override
    public void setVisibility(int visibility) {

        // The new visibility is applied first, so the animator's visibility check matches the
        // state set here.
        super.setVisibility(visibility);
        switch (visibility) {
            case VISIBLE:
                // Removing any pending run before posting keeps repeated VISIBLE calls from
                // starting several overlapping rotation chains.
                handler.removeCallbacks(animationRunnable);
                handler.postDelayed(animationRunnable, 800); //0.8s
                break;
            case INVISIBLE:
            case GONE:
                handler.removeCallbacks(animationRunnable);
                break;
            default:
                break;
        }
    }
}
