/*
 * A TextView whose isFocused always answers true, so its marquee text keeps scrolling without the
 * view ever really taking focus.
 */
package com.yr.views;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

/**
 * 让一个TextView每时每刻都处于获得焦点的状态，从而实现跑马灯的效果
 */
public class AlwaysMarqueeTextView extends TextView {

	public AlwaysMarqueeTextView(Context context, AttributeSet attrs) {
		super(context, attrs);

	}

	public AlwaysMarqueeTextView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);

	}

	/**
	 * Only this query is overridden; the view's real focus state is untouched.
	 */
	@Override
	public boolean isFocused() {
		return true;

	}

}
