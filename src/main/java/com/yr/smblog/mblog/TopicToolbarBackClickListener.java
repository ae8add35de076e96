/*
 * Sends a click on the topic list's toolbar back control through the activity's normal back-press
 * handling.
 */
package com.yr.smblog.mblog;

import android.view.View;

final class TopicToolbarBackClickListener implements View.OnClickListener {
	final MblogListForTopicActivity activity;

	TopicToolbarBackClickListener(MblogListForTopicActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onClick(View view) {
		this.activity.onBackPressed();
	}
}
