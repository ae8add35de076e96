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
		this.owner.activity.searchController.startUpdate(this.owner.activity);
	}
}
