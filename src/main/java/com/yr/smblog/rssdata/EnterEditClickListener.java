/*
 * Click listener that switches the owning MySubscriptView into edit mode by setting its state to
 * STATE_EDIT_MODE.
 */
package com.yr.smblog.rssdata;

import android.view.View;

final class EnterEditClickListener implements View.OnClickListener {
	final MySubscriptView owner;

	EnterEditClickListener(MySubscriptView owner) {
		this.owner = owner;
	}

	@Override
	public final void onClick(View v) {
		owner.setState(ViewState.STATE_EDIT_MODE);
	}
}
