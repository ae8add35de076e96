/*
 * Reloads the owner's newest data on click.
 */
package com.yr.smblog.rssdata;

import android.view.View;

final class TopicRetryClickListener implements View.OnClickListener {

	TopicRetryClickListener(
			final TopicAnimationItemMblogListView owner) {
		this.owner = owner;
	}

	final TopicAnimationItemMblogListView owner;

	@Override
	public final void onClick(View v) {
		// Clicks do nothing while isErrorShowing() returns true.
		if (!owner.isErrorShowing()) {
			owner.loadNewData();
		}
	}

}
