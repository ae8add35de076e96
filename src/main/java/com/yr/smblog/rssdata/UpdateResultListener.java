/*
 * Receives keyword update results and runs each one on the activity's UI thread by wrapping it in
 * an UpdateResultRunnable.
 */
package com.yr.smblog.rssdata;

import com.yr.smblog.feed.UpdateCallback;
import com.yr.smblog.feed.UpdateResult;

final class UpdateResultListener implements
		UpdateCallback {
	
	final AddFollowWordActivity activity;

	UpdateResultListener(AddFollowWordActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onUpdateResult(UpdateResult updateResult) {
		activity.runOnUiThread(new UpdateResultRunnable(this, updateResult));
	}
}
