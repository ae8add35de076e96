/*
 * Turns a click on its view into the activity's back-press handling, the same path the system back
 * key takes.
 */
package com.yr.smblog.mblog;

import android.view.View;

final class BackClickListener implements View.OnClickListener {
	final MblogActivity activity;

	BackClickListener(MblogActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onClick(View view) {
		this.activity.onBackPressed();
	}
}
