/*
 * Clickable text span that draws link text in the app's blue at the link text size without
 * underline, and passes clicks with its URL and text to a LinkClickListener.
 */
package com.yr.view;

import android.text.TextPaint;
import android.text.style.ClickableSpan;
import android.view.View;

import com.yr.smblog.R;
import com.yr.util.AppContext;

/**
 * Clickable span for link text.
 * 
 */
public final class LinkSpan extends ClickableSpan {
    private String linkUrl;
    private LinkClickListener listener;
    private String linkText;

    /**
     * Colour and size are read from app resources as each span is created, so the application
     * context must already be set up.
     */
    private int linkColor = AppContext.getContext().getResources().getColor(R.color.normal_blue);
    private float linkTextSize = AppContext.getContext().getResources()
            .getDimension(R.dimen.link_text_size);

    public LinkSpan(String text, String url, LinkClickListener l) {
        this.linkText = text;
        this.linkUrl = url;
        this.listener = l;
    }

    // overwrite linked text click behavior
    @Override
    public final void onClick(View widget) {
        if (listener != null) {
            // The URL goes first and the visible text second, the order in which LinkClickHandler
            // reads them as type and content.
            listener.onLinkClick(this.linkUrl, this.linkText);
        }
    }

    // overwrite linked text appear behavior
    @Override
    public final void updateDrawState(TextPaint ds) {
        ds.setUnderlineText(false);
        ds.setColor(linkColor);
        ds.setTextSize(linkTextSize);
    }

}
