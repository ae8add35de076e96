/*
 * Opens the held entry's outer link from the activity when its view is clicked, handing both to
 * the shared navigator; the clicked view is ignored.
 */
package com.yr.smblog.mblog;

import android.view.View;

import com.yr.smblog.adapter.MblogNavigator;
import com.yr.smblog.model.Mblog;

final class EntryActionClickListener implements View.OnClickListener {
	final MblogActivity activity;

	final Mblog entry;

	EntryActionClickListener(MblogActivity activity, Mblog entry) {
		this.activity = activity;
		this.entry = entry;
	}

	@Override
	public final void onClick(View view) {
		MblogNavigator.openOuterLink(this.activity, this.entry);
	}
}
