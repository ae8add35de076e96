/*
 * Sends a click on the RSS list's navigation control to the activity's normal back-press handling.
 */
package com.yr.smblog.mblog;

import android.view.View;

final class RssNavBackClickListener implements View.OnClickListener {
	final MblogListForRssActivity activity;

	RssNavBackClickListener(MblogListForRssActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onClick(View view) {
		this.activity.onBackPressed();
	}
}
