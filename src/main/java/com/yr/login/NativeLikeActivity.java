/*
 * Base activity that hosts a web view and an optional error view and switches between them.
 * updateState records whether an error is showing, and applyState shows one view and hides the
 * other. attachErrorView places the error view inside the web view's parent, so a subclass must
 * assign webView first. The state starts as STATE_OK in onCreate.
 */
package com.yr.login;

import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;

import com.yr.activity.BaseActivity;
import com.yr.login.res.LayoutIds;
import com.yr.webkit.YrWebView;

public class NativeLikeActivity extends BaseActivity {

    public YrWebView webView;
    /**
     * applyState acts only on STATE_ERROR and STATE_OK.
     */
    protected LoginState state;
    protected ErrorView errorView;

    /**
     * Runs with the state already set. In the error case a non-null message is trimmed and
     * replaces the error text, while a null message keeps the current text. Either view being null
     * is skipped.
     */
    private synchronized void applyState(String s) {
        switch (state) {
            case STATE_ERROR:
                if (errorView != null) {
                    errorView.setEnabledState(true);
                    errorView.setVisibility(View.VISIBLE);
                    if (s != null)
                        errorView.setMessage(s.trim());
                }
                if (webView != null)
                    webView.setVisibility(View.GONE);
                break;

            case STATE_OK:
                state = LoginState.STATE_OK;
                if (errorView != null) {
                    errorView.setEnabledState(false);
                    errorView.setVisibility(View.GONE);
                }
                if (webView != null)
                    webView.setVisibility(View.VISIBLE);
                break;
        }

    }

    /**
     * Does nothing when webView is null or its parent is not a ViewGroup. Otherwise it inflates
     * the error view, inserts it, and leaves it hidden until an error is shown.
     */
    protected final void attachErrorView(RetryCallback retrycallback) {
        if (webView != null && (webView.getParent() instanceof ViewGroup)) {
            ViewParent viewparent = webView.getParent();
            errorView = (ErrorView) View.inflate(this, LayoutIds.errorViewLayoutId, null);
            // Position of the web view inside its parent, or -1 when not found
            int position = -1;
            if (webView != null) {
                ViewParent viewparent1 = webView.getParent();
                if (viewparent1 instanceof ViewGroup) {
                    ViewGroup viewgroup = (ViewGroup) viewparent1;
                    for (int index = 0; index < viewgroup.getChildCount(); index++)
                        if (viewgroup.getChildAt(index) == webView) {
                            position = index;
                            break;
                        }
                }
            }
            // Put the error view right after the web view when possible
            if (position != -1) {
                ViewGroup viewgroup1 = (ViewGroup) viewparent;
                position++;
                viewgroup1.addView(errorView, position);
            } else {
                ((ViewGroup) viewparent).addView(errorView);
            }
            android.view.ViewGroup.LayoutParams layoutparams = errorView.getLayoutParams();
            // The error view is sized to fill its parent in both directions.
            layoutparams.height = ViewGroup.LayoutParams.MATCH_PARENT;
            layoutparams.width = ViewGroup.LayoutParams.MATCH_PARENT;
            errorView.setLayoutParams(layoutparams);
            errorView.setRetryCallback(retrycallback);
            errorView.setVisibility(View.GONE);
        }
    }

    /**
     * Shows or hides the error view without changing its message.
     */
    public final void setError(boolean flag) {
        updateState(flag, null);
    }

    public final synchronized void updateState(boolean flag, String s) {
        if (flag)
            state = LoginState.STATE_ERROR;
        else
            state = LoginState.STATE_OK;
        applyState(s);
    }


    @Override
    protected void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        state = LoginState.STATE_OK;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Releases the web view's observer when the activity is destroyed.
        if (webView != null)
            webView.removeObserver();
    }

}
