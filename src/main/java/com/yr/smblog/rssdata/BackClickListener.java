/*
 * Click handler that sends a click on its view to the activity's back handling, as if Back were
 * pressed.
 */
package com.yr.smblog.rssdata;

import android.view.View;

final class BackClickListener implements View.OnClickListener {
	
	final RssDataActivity activity;

	BackClickListener(RssDataActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onClick(View v) {
		this.activity.onBackPressed();
	}

}
