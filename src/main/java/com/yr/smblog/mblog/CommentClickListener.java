/*
 * Click handler that opens the comment screen for whatever post the activity holds in its
 * mblogData field when the click happens.
 */
package com.yr.smblog.mblog;

import android.view.View;

import com.yr.smblog.adapter.MblogNavigator;

final class CommentClickListener implements View.OnClickListener {
	final MblogActivity activity;

	CommentClickListener(MblogActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onClick(View view) {
		// mblogData is read at click time rather than stored at construction, so this always
		// follows the post the activity has currently loaded.
		MblogNavigator.openComment(this.activity, this.activity.mblogData);
	}
}
