/*
 * Single-button message dialog with a title and a confirm button whose click handler receives the
 * dialog. Constructors store the fields and onCreate reads them, choosing the default message
 * layout when no layout id was set. The dialog is never cancelable.
 */
package com.yr.view.dialog;

import android.content.Context;
import android.os.Bundle;
import android.text.method.ScrollingMovementMethod;
import android.view.Gravity;
import android.widget.Button;
import android.widget.TextView;

import com.yr.app.res.LayoutIds;
import com.yr.app.res.ViewIds;

public class BaseDialog extends ManagedAlertDialog {

    private String title;
    private String message;
    private boolean cancelable;
    private int layoutId;
    private Button confirmButton;
    private TextView messageView;
    private TextView titleView;
    /**
     * Package-visible so the confirm click listener, which receives this dialog, can reach it.
     */
    DialogClickListener listener;

    private BaseDialog(Context ctx, String title, String message, DialogClickListener listener) {
        this(ctx, title, message, listener, DialogPriority.LOW);
    }

    /**
     * For subclasses: no title, message or listener, only a priority.
     */
    protected BaseDialog(Context context, DialogPriority priority) {
        this(context, null, null, null, priority);
    }

    /**
     * The byte argument is ignored; it only gives this public constructor a signature distinct
     * from the private four-argument one.
     */
    public BaseDialog(Context context, String title, String message, DialogClickListener listener, byte unused) {
        this(context, title, message, listener);
    }

    private BaseDialog(Context context, String title, String message, DialogClickListener listener, DialogPriority priority) {
        super(context, priority);
        this.layoutId = 0;

        this.title = title;
        this.message = message;
        // No shown code changes this, so back presses and outside touches never dismiss the
        // dialog.
        this.cancelable = false;
        this.layoutId = 0;
        this.listener = listener;

    }

    /**
     * 0 means the default message layout. Must be called before onCreate, and a custom layout
     * needs the messageDialog view ids.
     */
    public final void setLayoutId(int layoutId) {
        this.layoutId = layoutId;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (layoutId == 0) {
            layoutId = LayoutIds.messageDialog;
        }
        super.setContentView(layoutId);

        super.setTitle(title);
        super.setCancelable(cancelable);

        confirmButton = (Button) findViewById(ViewIds.messageDialogButton);
        confirmButton.setOnClickListener(new ConfirmClickListener(this));

        messageView = (TextView) findViewById(ViewIds.messageDialogText);
        messageView.setText(message);
        // center single-line messages, left-align longer ones
        if (messageView.getLineCount()==1){
            messageView.setGravity( Gravity.CENTER_HORIZONTAL| Gravity.CENTER_VERTICAL);
        }
        else{
            messageView.setGravity( Gravity.LEFT);
        }
        messageView.setMovementMethod(ScrollingMovementMethod.getInstance());

        titleView = (TextView) findViewById(ViewIds.messageDialogTitle);
        titleView.setText(title);

    }
}
