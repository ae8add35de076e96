/*
 * Sends a click on the topic list's navigation control to the activity's normal back-press
 * handling.
 */
package com.yr.smblog.mblog;

import android.view.View;

final class TopicNavBackClickListener implements View.OnClickListener {
	final MblogListForTopicActivity activity;

	TopicNavBackClickListener(MblogListForTopicActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onClick(View view) {
		this.activity.onBackPressed();
	}
}
