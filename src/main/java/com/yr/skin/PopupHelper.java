/*
 * Keeps at most one popup on screen at a time through a static field: show first dismisses any
 * current popup, then inflates the given layout into a full-width window of the given height and
 * places it with its top-left corner on the anchor's top-left screen position.
 */
package com.yr.skin;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup.LayoutParams;
import android.widget.PopupWindow;

import com.yr.smblog.R;

/**
 * 弹框助手类
 */
public final class PopupHelper {

    private static PopupWindow popup = null;

    /**
     * The field is cleared even when the popup is not showing, so each show starts from a fresh
     * window.
     */
    public static void dismiss() {
        if (popup != null && popup.isShowing()) {
            popup.dismiss();
        }
        popup = null;
    }

    public static void show(Context context, View anchor, int layoutId, int popupHeight) {
        if (anchor == null)
            return;

        int x = 0;
        int y = 0;
        int[] location = new int[2];
        // location[0] and location[1] receive the anchor's screen x and y, which are later passed
        // with NO_GRAVITY as plain offsets.
        anchor.getLocationOnScreen(location);
        x = location[0];
        y = location[1];

        dismiss();

        if (context == null || anchor == null) {
            return;
        }
        //存储选择栏视图
        View viewWidget = LayoutInflater.from(context).inflate(layoutId, null);
        //实例化PopopWindow,宽度为屏幕宽度，高度为设定的高度
        popup = new PopupWindow(viewWidget, LayoutParams.FILL_PARENT, popupHeight);
        //设置动画
        popup.setAnimationStyle(R.style.Animation_Popup);
        // A transparent ColorDrawable gives the window a background, which PopupWindow needs
        // before it reacts to outside touches on older Android versions.
        popup.setBackgroundDrawable(new ColorDrawable(0));
        popup.setOutsideTouchable(true);

        viewWidget.setOnClickListener(new DismissClickListener());
        //在指定位置弹出视图
        popup.showAtLocation(anchor, Gravity.NO_GRAVITY, x, y);
    }
}
