/*
 * Image button that acts as a back control: it shows a default back icon when the layout gives it
 * none, and on click either asks the hosting Activity to go back or starts a BackKeyThread that
 * injects a back key.
 */
package com.yr.view;

import android.app.Activity;
import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageButton;

import com.yr.smblog.R;

public class BackImageButton extends ImageButton implements View.OnClickListener {

    @SuppressWarnings("deprecation")
	public BackImageButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        // The default icon is used only when no image came from the XML attributes.
        if (getDrawable() == null) {
            this.setImageResource(R.drawable.slide_back_button);
        }
        this.setOnClickListener(this);
    }

    /*
     * Outside an Activity, a back key event is injected instead.
     */
    @SuppressWarnings("deprecation")
	@Override
    public void onClick(View v) {
        Context ctx = v.getContext();
        if (ctx instanceof Activity) {
            ((Activity) ctx).onBackPressed();
        } else {
            Thread t = new BackKeyThread(BackImageButton.this);
            t.start();
        }
    }

}
