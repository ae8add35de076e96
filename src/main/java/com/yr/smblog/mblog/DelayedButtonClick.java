/*
 * When run, clicks the follow button on the dialog held by the callback's click listener, firing
 * that button's normal click handler.
 */
package com.yr.smblog.mblog;

final class DelayedButtonClick implements Runnable {
	final LoginResultCallback holder;

	DelayedButtonClick(LoginResultCallback holder) {
		this.holder = holder;
	}

	@Override
	public final void run() {
		this.holder.clickListener.dialog.followButton.performClick();
	}
}
