/*
 * Progress dialog with a message, an optional icon and a cancel button, which arms a timeout on
 * each show. show posts a TimeoutRunnable built with this dialog after timeout ms, then leaves the
 * priority check and display to ManagedAlertDialog. onCreate inflates the progress layout and
 * hides parts according to the stored defaults.
 */
package com.yr.view.dialog;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.yr.app.res.LayoutIds;
import com.yr.app.res.ViewIds;
import com.yr.log.Logger;

public final class ProgressDialog extends ManagedAlertDialog {

    private String title;
    private String message;
    private boolean cancelable;
    private int iconResId;
    private int timeout;
    private Handler handler;
    private final Runnable dismissRunnable;
    private Context context;
    private Button cancelButton;
    private ImageView iconView;
    private TextView messageView;

    /**
     * The timeout is in milliseconds, as used by postDelayed; this overload gives 10000.
     */
    public ProgressDialog(Context ctx, String message) {
        this(ctx, message, 10000);
    }

    public ProgressDialog(Context context, String message, int timeout) {
        this(context, message, timeout, DialogPriority.LOW);
    }

    /**
     * Defaults are no title, not cancelable and no icon (-1), so onCreate hides both the cancel
     * button and the icon.
     */
    private ProgressDialog(Context context, String message, int timeout, DialogPriority priority) {
        super(context, priority);
        this.context = context;
        this.title = null;
        this.message = message;
        this.cancelable = false;
        this.iconResId = -1;
        this.timeout = timeout;
        // new Handler() binds to the constructing thread's Looper, so construct this on a thread
        // that has one, normally the main thread.
        this.handler = new Handler();
        this.dismissRunnable = new TimeoutRunnable(this);
    }

    @Override
    public final void cancel() {
        Logger.debug("DIALOG FACTORY", "CANCELING PROGRESS DIALOG");
        super.cancel();
    }

    @Override
    public final void dismiss() {
        Logger.debug("DIALOG FACTORY", "DISMISSING PROGRESS DIALOG");
        super.dismiss();
    }

    @Override
    public final void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        super.setContentView(LayoutIds.progressDialog);
        if (this.title != null) {
            super.setTitle(this.title);
        }
        super.setCancelable(this.cancelable);
        this.cancelButton = (Button) this.findViewById(ViewIds.progressCancelButton);
        if (!this.cancelable) {
            this.cancelButton.setVisibility(View.GONE);
        }
        // The listener is attached even when the button is hidden.
        this.cancelButton.setOnClickListener(new CancelClickListener(this));
        this.iconView = (ImageView) this.findViewById(ViewIds.progressIcon);
        if (this.iconResId > 0) {
            this.iconView.setImageResource(this.iconResId);
        }
        else {
            this.iconView.setVisibility(View.GONE);
        }
        this.messageView = (TextView) this.findViewById(ViewIds.progressMessage);
        this.messageView.setText(this.message);
        // The owner is set again from the stored context, which must be an Activity.
        this.setOwnerActivity((Activity) this.context);

        Logger.debug("DIALOG FACTORY PROGRESS DIALOG", "BEFORE DISMISS THREAD START");
    }

    @Override
    public final void show() {
        Logger.debug("DIALOG FACTORY", "SHOWING PROGRESS DIALOG");

        // Removing first makes a repeated show restart the countdown instead of queuing a second
        // runnable. The timer is armed even when the priority check in ManagedAlertDialog.show
        // declines to display the dialog.
        handler.removeCallbacks(dismissRunnable);
        handler.postDelayed(dismissRunnable, timeout);

        super.show();
    }

}
