/*
 * Builds two-color StateListDrawables: pressed or focused views show the second color, and all
 * other states show the first. buildStateDrawable first overwrites both array entries in place
 * with skin-resolved colors.
 */
package com.yr.skin;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.StateListDrawable;
import android.view.View;

final class StateDrawables extends View {

    private StateDrawables(Context context) {
        super(context);
    }

    public static StateListDrawable buildStateDrawable(int[] colors) {
        colors[0] = SkinManager.getColorById(colors[0]);
        colors[1] = SkinManager.getColorById(colors[1]);
        return createStateDrawable(colors);
    }

    public static StateListDrawable createStateDrawable(int[] colors) {
        ColorDrawable normal = new ColorDrawable(colors[0]);
        ColorDrawable pressed = new ColorDrawable(colors[1]);
        StateListDrawable draw = new StateListDrawable();
        // StateListDrawable picks the first state set that matches, so the pressed and focused
        // entries must precede ENABLED, and EMPTY_STATE_SET comes last as the catch-all.
        draw.addState(View.PRESSED_ENABLED_STATE_SET, pressed);
        draw.addState(View.FOCUSED_STATE_SET, pressed);
        draw.addState(View.ENABLED_STATE_SET, normal);
        draw.addState(View.EMPTY_STATE_SET, normal);
        return draw;
    }
}
