/*
 * Click handler for a text span that opens the forward screen for a post, passing along the span's
 * text.
 */
package com.yr.smblog.mblog;

import android.view.View;

import com.yr.smblog.adapter.MblogNavigator;
import com.yr.smblog.model.Mblog;
import com.yr.smblog.util.TextClickListener;

final class ShareClickListener extends TextClickListener {
	final MblogActivity activity;

	final Mblog entry;

	ShareClickListener(MblogActivity activity, String title, Mblog entry) {
		super(title);
		this.activity = activity;
		this.entry = entry;
	}

	@Override
	public final void onClick(View view) {
		// text is the field inherited from TextClickListener, whose constructor received the
		// title.
		MblogNavigator.openForward(this.activity, this.entry, this.text);
	}
}
