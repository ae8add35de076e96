/*
 * A Toast whose content is an inflated layout, with its text sent into one TextView found by id.
 * The one-argument constructor uses the customToast layout and the toastText view.
 */
package com.yr.view.dialog;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import com.yr.app.res.LayoutIds;
import com.yr.app.res.ViewIds;

public final class CustomToast extends Toast {
    View view;
    TextView textView;
    LayoutInflater inflater;

    public CustomToast(Context context) {
        this(context, LayoutIds.customToast, ViewIds.toastText);
    }

    public CustomToast(Context context, int layoutId, int viewId) {
        super(context);
        inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // Inflating with a null parent means the root's layout params are not resolved against any
        // container.
        view = inflater.inflate(layoutId, null);
        textView = (TextView) view.findViewById(viewId);
        setView(view);
    }

    @Override
    public final void setText(CharSequence s) {
        // If the id is not found in the layout, findViewById returns null, and setText then does
        // nothing instead of failing.
        if(null != this.textView) {
            this.textView.setText(s);
        }
    }
}
