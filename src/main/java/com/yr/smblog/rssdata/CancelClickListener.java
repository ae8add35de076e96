/*
 * Dialog button handler that exits the app through the activity held by the first-run dialog
 * listener it was built with.
 */
package com.yr.smblog.rssdata;

import com.yr.view.dialog.DialogClickListener;

final class CancelClickListener implements
		DialogClickListener {
	
	final FirstRunDialogListener owner;

	CancelClickListener(FirstRunDialogListener owner) {
		this.owner = owner;
	}

	@Override
	public final void onClick() {
		this.owner.activity.exitApp();
	}
}
