/*
 * Confirm callback for the optional update dialog: through its owning check listener, it asks the
 * home controller to start the update.
 */
package com.yr.smblog.rssdata;

import com.yr.view.dialog.DialogClickListener;

final class UpdateDialogClickListener implements
		DialogClickListener {
	
	final UpdateCheckListener owner;

	UpdateDialogClickListener(UpdateCheckListener owner) {
		this.owner = owner;
	}

	@Override
	public final void onClick() {
		this.owner.activity.homeController.startUpdate(this.owner.activity);
	}
}
