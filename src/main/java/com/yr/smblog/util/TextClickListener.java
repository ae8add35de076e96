/*
 * Base class for click listeners that carry one fixed string; subclasses implement onClick and
 * read the text field.
 */
package com.yr.smblog.util;

import android.view.View;

/**
 * 携带一段文字(话题、转发内容等)的点击监听器
 */
public abstract class TextClickListener implements View.OnClickListener {
	protected final String text;

	protected TextClickListener(String text) {
		this.text = text;
	}
}
