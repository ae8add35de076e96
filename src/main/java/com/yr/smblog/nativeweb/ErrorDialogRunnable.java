package com.yr.smblog.nativeweb;

import com.yr.util.AppContext;
import com.yr.view.dialog.DialogBuilder;

final class ErrorDialogRunnable implements Runnable {
	final OuterLinkActivity activity;

	ErrorDialogRunnable(OuterLinkActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void run() {
		DialogBuilder.makeToast(AppContext.getInstance()).show();
	}
}
