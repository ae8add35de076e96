/*
 * Text view that keeps its ordinary click listener apart from link clicks. Text goes through a
 * LinkSpanConverter, and a link tap reaches onLinkClick, which clears the stored click listener,
 * calls the outer link listener and posts a DelayedClickSetter with the old listener, so the
 * ordinary click is suppressed for that tap and restored afterwards.
 */
package com.yr.view;

import android.content.Context;
import android.os.Handler;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.util.AttributeSet;
import android.view.View;
import android.widget.TextView;

/**
 * A TextView whose text is converted into clickable link spans; link clicks are passed on to a
 * {@link LinkClickListener}.
 */
public class RichTextView extends TextView implements View.OnClickListener, LinkClickListener {
    ClickableSpan clickSpan = null;
    private LinkClickListener linkListener;
    boolean linksHandled;
    private SpanConverter textProcessor;
    private OnClickListener clickListener;

    public RichTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView();
        linksHandled = false;
    }

    public RichTextView(Context context) {
        super(context);
        initView();
        linksHandled = false;

    }

    private void initView() {
        textProcessor = new LinkSpanConverter(this);
        // The view registers itself through super, so the overridden setOnClickListener only
        // stores the caller's listener and onClick forwards to it.
        super.setOnClickListener(this);
        this.setOnLongClickListener(new RichTextLongClickListener(this));
    }

    public final void markHandled() {
        this.linksHandled = true;
    }

    public final void setLinkListener(LinkClickListener listener) {
        this.linkListener = listener;
    }

    public final void setRichText(CharSequence content) {
        // LinkMovementMethod is what delivers taps to the spans' onClick; without a converter the
        // text is shown unchanged.
        super.setMovementMethod(LinkMovementMethod.getInstance());
        if (textProcessor != null) {
            super.setText(textProcessor.convert(content));
        } else {
            super.setText(content);
        }
    }

    // Clears the click listener while the link click is handled.
    @Override
    public final void onLinkClick(String type, String content) {
        if (this.linkListener != null) {
            OnClickListener oldClick = this.clickListener;
            // This only clears the stored listener; the view itself stays registered as the click
            // listener.
            this.setOnClickListener(null);
            this.linkListener.onLinkClick(type, content);
            // Restore the previous click listener on a later message.
            new Handler().post(new DelayedClickSetter(RichTextView.this, oldClick));
        }
    }

    @Override
    public void onClick(View v) {
        if (v == this && this.clickListener != null) {
            this.clickListener.onClick(v);
        }

    }

    @Override
    public void setOnClickListener(OnClickListener l) {
        // Clickability is turned on here because the caller's listener is only stored and never
        // passed to super.
        if (!this.isClickable()) {
            this.setClickable(true);
        }
        this.clickListener = l;
    }

}
