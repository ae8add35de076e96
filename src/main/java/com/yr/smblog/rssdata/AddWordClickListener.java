/*
 * Handles clicks on the add-word submit button, whose label tells apart its two roles.
 */
package com.yr.smblog.rssdata;

import android.view.View;

import com.yr.smblog.R;

final class AddWordClickListener implements
		View.OnClickListener {
	
	final AddFollowWordActivity activity;

	AddWordClickListener(AddFollowWordActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onClick(View v) {
		String text = activity.submitButton.getText().toString();

		// The check uses the localized cancel text, so the button's current label is the only
		// state consulted; any other label submits the word.
		if (activity.getString(R.string.cancel_text).equals(text)) {
			activity.updateStatus(0);
		} else {
			activity.submitWord();
		}
	}
}
