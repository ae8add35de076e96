/*
 * Sends a click on the RSS list's toolbar back control to the activity's normal back-press
 * handling.
 */
package com.yr.smblog.mblog;

import android.view.View;

final class RssToolbarBackClickListener implements View.OnClickListener {
	final MblogListForRssActivity activity;

	RssToolbarBackClickListener(MblogListForRssActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onClick(View view) {
		this.activity.onBackPressed();
	}
}
