/*
 * Contract for turning text into a SpannableStringBuilder with spans attached, as
 * LinkSpanConverter does for links.
 */
package com.yr.view;

import android.text.SpannableStringBuilder;

public interface SpanConverter {
    public SpannableStringBuilder convert(CharSequence text);

}
