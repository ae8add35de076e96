/*
 * Click handler that empties the owning AddFollowWordActivity's wordInput field, which must
 * already be set when a click arrives.
 */
package com.yr.smblog.rssdata;

import android.view.View;

final class ClearTextClickListener implements View.OnClickListener {
	final AddFollowWordActivity activity;

	ClearTextClickListener(AddFollowWordActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onClick(View v) {
		activity.wordInput.setText("");
	}
}
