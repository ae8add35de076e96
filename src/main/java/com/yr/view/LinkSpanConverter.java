/*
 * Rebuilds text so each URLSpan range carries a click span for a RichTextView. That span is the
 * view's shared clickSpan if one is set, otherwise a new LinkSpan built from the trimmed link text
 * and its URL. Input that isn't Spannable comes back as a plain copy with no spans changed.
 */
package com.yr.view;

import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.style.URLSpan;

final class LinkSpanConverter implements SpanConverter {

    final RichTextView richText;

    LinkSpanConverter(RichTextView richText) {
        this.richText = richText;
    }

    @Override
    public final SpannableStringBuilder convert(CharSequence rawText) {
        SpannableStringBuilder sb = new SpannableStringBuilder(rawText);
        if (rawText instanceof Spannable) {
            Spannable text = Spannable.Factory.getInstance().newSpannable(rawText);
            URLSpan[] spans = text.getSpans(0, rawText.length(), URLSpan.class);
            // Every existing span is removed from the builder, URLSpans included, before the
            // replacements go on. Start and end are read from the separate spannable copy made
            // above.
            sb.clearSpans();
            for (URLSpan span : spans) {
                int start = text.getSpanStart(span);
                int end = text.getSpanEnd(span);

                // Trimming changes only the label given to LinkSpan; the span still covers the
                // full start to end range, spaces included.
                String s = rawText.subSequence(start, end).toString().trim();
                sb.setSpan(this.richText.clickSpan == null ? new LinkSpan(s, span.getURL(), richText) : this.richText.clickSpan, start, end, Spanned.SPAN_EXCLUSIVE_INCLUSIVE);
            }
        }
        return sb;
    }

}
