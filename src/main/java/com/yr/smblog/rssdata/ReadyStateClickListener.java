/*
 * Click listener that returns the owning MySubscriptView to the data-ready state when it is
 * clicked.
 */
package com.yr.smblog.rssdata;

import android.view.View;

final class ReadyStateClickListener implements View.OnClickListener {
	final MySubscriptView owner;

	ReadyStateClickListener(MySubscriptView owner) {
		this.owner = owner;
	}

	@Override
	public final void onClick(View v) {
		owner.setState(ViewState.STATE_DATA_READY);
	}
}
