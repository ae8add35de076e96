/*
 * Agree callback for the shortcut prompt that FirstRunDialogListener shows: it adds a home-screen
 * shortcut to the welcome screen, labelled with the app name, then exits the app.
 */
package com.yr.smblog.rssdata;

import com.yr.smblog.R;
import com.yr.smblog.welcome.WelcomeActivity;
import com.yr.util.StringUtils;
import com.yr.view.dialog.DialogClickListener;

final class AgreeClickListener implements
		DialogClickListener {
	
	final FirstRunDialogListener owner;

	AgreeClickListener(FirstRunDialogListener owner) {
		this.owner = owner;
	}

	@Override
	public final void onClick() {
		StringUtils.createShortcut(
				this.owner.activity,
				WelcomeActivity.class, this.owner.activity
						.getString(R.string.app_name));
		this.owner.activity.exitApp();
	}
}
