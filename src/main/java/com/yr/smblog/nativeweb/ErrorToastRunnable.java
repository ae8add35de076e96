/*
 * Shows the toast built by DialogBuilder.makeToast with the application context. It is posted to
 * the UI thread when no app can open a link.
 */
package com.yr.smblog.nativeweb;

import com.yr.util.AppContext;
import com.yr.view.dialog.DialogBuilder;

final class ErrorToastRunnable implements Runnable {
	final OuterLinkActivity activity;

	ErrorToastRunnable(OuterLinkActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void run() {
		DialogBuilder.makeToast(AppContext.getInstance()).show();
	}
}
