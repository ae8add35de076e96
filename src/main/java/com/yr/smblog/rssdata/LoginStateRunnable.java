/*
 * Runnable run on the UI thread that shows the adapter's login row while the user is logged out
 * and hides it otherwise.
 */
package com.yr.smblog.rssdata;

import com.yr.login.LoginManager;

final class LoginStateRunnable implements Runnable {
	LoginStateRunnable(MySubscriptView owner) {
		this.owner = owner;
	}

	final MySubscriptView owner;

	@Override
	public final void run() {
		if (LoginManager.isLoggedOut()) {
			owner.adapter.setShowLoginItem(true);
		} else {
			owner.adapter.setShowLoginItem(false);
		}
	}
}
