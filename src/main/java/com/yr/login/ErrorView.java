/*
 * Shows an error message and turns a tap anywhere on the view into a retry request. Once inflation
 * ends, the child at index childIndex (1, the second child) becomes the message view, so
 * setMessage ignores calls made before then as well as null text.
 */
package com.yr.login;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.yr.log.Logger;

public class ErrorView extends LinearLayout {
    private Logger logger;
    private TextView messageView;
    private static int childIndex = 1;
    RetryCallback retryCallback;

    public ErrorView(Context context) {
        super(context);
        logger = new Logger("ErrorView");
        retryCallback = null;
    }

    public ErrorView(Context context, AttributeSet attributeset) {
        super(context, attributeset);
        logger = new Logger("ErrorView");
        retryCallback = null;
    }

    public final void setRetryCallback(RetryCallback retrycallback) {
        retryCallback = retrycallback;
    }

    public final void setMessage(String s) {
        if (messageView != null && s != null)
            messageView.setText(s);
    }

    public final void setEnabledState(boolean flag) {
        setEnabled(flag);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        messageView = (TextView) getChildAt(childIndex);
        // The listener reads retryCallback on each click, so the callback can be set before or
        // after inflation.
        setOnClickListener(new ErrorViewClickListener(this));
    }
}
