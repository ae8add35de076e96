/*
 * Shows a detail dialog for the entry's author, positioned relative to where the clicked view
 * appears on screen.
 */
package com.yr.smblog.mblog;

import android.graphics.Rect;
import android.view.View;

import com.yr.smblog.model.Mblog;

final class PopupDialogClickListener implements View.OnClickListener {
	final MblogActivity activity;

	final Mblog entry;

	PopupDialogClickListener(MblogActivity activity, Mblog entry) {
		this.activity = activity;
		this.entry = entry;
	}

	@Override
	public final void onClick(View view) {
		Rect rect = new Rect();
		// Fills the rect with the view's visible bounds in global screen coordinates, which the
		// dialog then receives.
		view.getGlobalVisibleRect(rect);
		new MblogDetailDialog(this.activity, this.entry.getAuthor(), rect).show();
	}
}
