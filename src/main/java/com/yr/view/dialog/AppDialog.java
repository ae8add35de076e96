/*
 * Alert dialog with an optional title, an optional message, and positive and negative buttons,
 * built from a layout whose view ids are fixed. Constructors store texts, listeners and
 * cancelability, and substitute the ok and cancel strings for empty button labels. Setters for
 * layout, background and text sizes must run before onCreate, which inflates the layout, hides
 * empty parts and applies those settings. Display order and dismissal go through
 * ManagedAlertDialog, at LOW priority unless the full constructor is given another.
 */
package com.yr.view.dialog;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.method.ScrollingMovementMethod;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.yr.app.res.LayoutIds;
import com.yr.app.res.StringIds;
import com.yr.app.res.ViewIds;
import com.yr.log.Logger;
import com.yr.util.StringUtils;

public final class AppDialog extends ManagedAlertDialog {

    private int layoutId;
    private String title;
    private String message;
    private String positiveText;
    private String negativeText;
    private boolean cancelable;
    private Drawable positiveBackground;
    private Drawable negativeBackground;
    private int positiveButtonId;
    private int negativeButtonId;
    private int titleViewId;
    private int messageViewId;
    private int dividerId;
    private Button positiveButton;
    private Button negativeButton;
    private TextView titleView;
    private TextView messageView;
    private View dividerView;

    /**
     * These are package-visible so the positive and negative click listener classes, which receive
     * this dialog, can reach them.
     */
    DialogClickListener positiveListener;
    DialogClickListener negativeListener;

    /**
     * Cancelable, no negative listener, default button labels.
     */
    public AppDialog(final Context context, final String title, final String message, final DialogClickListener positiveListener) {
        this(context, title, message, positiveListener, null, true);
    }

    /**
     * No listeners; cancelability as given.
     */
    public AppDialog(Context context, String title, String message, boolean cancelable) {
        this(context, title, message, null, null, cancelable);
    }

    public AppDialog(final Context context, final String title, final String message, final DialogClickListener positiveListener, final DialogClickListener negativeListener, final boolean cancelable) {
        this(context, title, message, positiveListener, negativeListener, cancelable, null, null, DialogPriority.LOW);
    }

    /**
     * Custom button labels; null or empty ones fall back to the ok and cancel strings.
     */
    public AppDialog(Context context, String title, String message, DialogClickListener positiveListener, boolean cancelable, String positiveText, String negativeText) {
        this(context, title, message, positiveListener, null, cancelable, positiveText, negativeText, DialogPriority.LOW);
    }

    /**
     * Master constructor; every other overload ends here. The superclass casts the context to
     * Activity, so it must be one.
     */
    public AppDialog(final Context context, final String title, final String message, final DialogClickListener positiveListener, final DialogClickListener negativeListener, final boolean cancelable, String positiveText, String negativeText, final DialogPriority priority) {
        super(context, priority);
        this.layoutId = 0;
        this.positiveBackground = null;
        this.negativeBackground = null;
        // textsize
        this.positiveTextSize = 0;
        this.negativeTextSize = 0;
        this.titleTextSize = 0;
        this.messageTextSize = 0;
        // Layout 0 selects the default alert layout and fills in the fixed view ids.
        this.setLayout(0);
        this.title = title;
        this.message = message;
        // Empty or null labels become the localized ok and cancel strings.
        if (StringUtils.isEmpty(positiveText)) {
            positiveText = context.getString(StringIds.ok);
        }
        if (StringUtils.isEmpty(negativeText)) {
            negativeText = context.getString(StringIds.cancel);
        }
        this.positiveText = positiveText;
        this.negativeText = negativeText;
        this.positiveListener = positiveListener;
        this.negativeListener = negativeListener;
        this.cancelable = cancelable;
    }

    private int positiveTextSize;
    private int negativeTextSize;
    private int titleTextSize;
    private int messageTextSize;

    /**
     * 0 means the default alert layout. The view ids never change with the layout, so a custom
     * layout must contain views with the same alert ids, or onCreate gets null views. Takes effect
     * only if called before onCreate.
     */
    public final void setLayout(final int layoutId) {

        final int layout = (layoutId == 0) ? LayoutIds.alertDialog : layoutId;
        final int positiveId = ViewIds.alertPositiveButton;
        final int negativeId = ViewIds.alertNegativeButton;
        final int messageId = ViewIds.alertMessage;
        final int titleId = ViewIds.alertTitle;
        final int divId = ViewIds.alertDivider;
        this.layoutId = layout;// 对话框的内容
        this.positiveButtonId = positiveId;// 确定
        this.negativeButtonId = negativeId;// 取消
        this.messageViewId = messageId;// 内容区域
        this.titleViewId = titleId;// title
        this.dividerId = divId;// 分隔线
    }

    /**
     * Also clears the negative background, so only one custom button background is kept.
     */
    public final void setPositiveBackground(final Drawable positiveBackground) {
        this.positiveBackground = positiveBackground;
        this.negativeBackground = null;
    }

    public final void setPositiveListener(final DialogClickListener positiveListener) {
        this.positiveListener = positiveListener;
    }

    /**
     * Size in pixels, applied in onCreate; 0 keeps the layout's size. The same holds for the other
     * text size setters.
     */
    public final void setPositiveTextSize(final int pTextSize) {
        this.positiveTextSize = pTextSize;
    }

    public final void setNegativeListener(final DialogClickListener negativeListener) {
        this.negativeListener = negativeListener;
    }

    public final void setNegativeTextSize(final int nTextSize) {
        this.negativeTextSize = nTextSize;
    }

    public final void setTitleTextSize(final int titleTextSize) {
        this.titleTextSize = titleTextSize;
    }

    public final void setMessageTextSize(final int messageTextSize) {
        this.messageTextSize = messageTextSize;
    }

    @Override
    protected final void onCreate(final Bundle savedInstanceState) {
        Logger.debug("dialog factory", "on create custom alert dialog");
        super.onCreate(savedInstanceState);
        // The content view must be set before any findViewById below, since every view comes from
        // this layout.
        super.setContentView(this.layoutId);
        super.setTitle(this.title);
        super.setCancelable(this.cancelable);
        this.positiveButton = (Button) this.findViewById(this.positiveButtonId);
        this.negativeButton = (Button) this.findViewById(this.negativeButtonId);
        if (this.positiveBackground != null) {
            this.positiveButton.setBackgroundDrawable(this.positiveBackground);
        }
        if (this.negativeBackground != null) {
            this.negativeButton.setBackgroundDrawable(this.negativeBackground);
        }
        this.messageView = (TextView) this.findViewById(this.messageViewId);
        if (StringUtils.isEmpty(this.message)) {
            this.messageView.setVisibility(View.GONE);
        }
        else {
            this.messageView.setText(this.message);
        }
        // Single-line messages are centered both ways; any other line count, including a hidden
        // empty message, gets left alignment.
        if (this.messageView.getLineCount() == 1) {
            this.messageView.setGravity(Gravity.CENTER);
        }
        else {
            this.messageView.setGravity(Gravity.LEFT);
        }
        // Lets a message longer than the view scroll inside it instead of being cut off.
        this.messageView.setMovementMethod(ScrollingMovementMethod.getInstance());
        this.titleView = (TextView) this.findViewById(this.titleViewId);
        if (StringUtils.isEmpty(this.title)) {
            this.titleView.setVisibility(View.GONE);
        }
        else {
            this.titleView.setText(this.title);
        }
        // Each click listener receives this dialog rather than a DialogClickListener.
        this.positiveButton.setOnClickListener(new PositiveClickListener(this));
        this.negativeButton.setOnClickListener(new NegativeClickListener(this));
        this.positiveButton.setText(this.positiveText);
        this.negativeButton.setText(this.negativeText);
        this.dividerView = this.findViewById(this.dividerId);
        // The divider separates title from message, so it shows only when both are non-empty.
        if (StringUtils.isEmpty(this.title) || StringUtils.isEmpty(this.message)) {
            this.dividerView.setVisibility(View.GONE);
        }
        // Sizes are applied last so they override the layout's. COMPLEX_UNIT_PX treats the stored
        // value as raw pixels, so 36 stays 36 px on any screen density.
        if (this.positiveTextSize != 0 && this.positiveButton != null) {
            this.positiveButton.setTextSize(TypedValue.COMPLEX_UNIT_PX, this.positiveTextSize);
        }
        if (this.negativeTextSize != 0 && this.negativeButton != null) {
            this.negativeButton.setTextSize(TypedValue.COMPLEX_UNIT_PX, this.negativeTextSize);
        }
        if (this.titleTextSize != 0 && this.titleView != null) {
            this.titleView.setTextSize(TypedValue.COMPLEX_UNIT_PX, this.titleTextSize);
        }
        if (this.messageTextSize != 0 && this.messageView != null) {
            this.messageView.setTextSize(TypedValue.COMPLEX_UNIT_PX, this.messageTextSize);
        }
    }
}
