package com.yr.smblog.rssdata;

import com.yr.login.LoginManager;

final class LoginStateRunnable implements Runnable {
	LoginStateRunnable(MySubscriptView owner) {
		this.owner = owner;
	}

	final MySubscriptView owner;

	@Override
	public final void run() {
		if (LoginManager.isRefreshing()) {
			owner.adapter.setShowLoginItem(true);
		} else {
			owner.adapter.setShowLoginItem(false);
		}
	}
}
