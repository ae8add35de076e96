/*
 * Reacts to the app update check. A failure is only logged. A required update shows the version
 * dialog over the current activity. An optional update shows that dialog with a listener that
 * starts the update, but only when a current activity exists. Any other status does nothing.
 */
package com.yr.smblog.rssdata;

import android.app.Activity;

import com.yr.activity.BaseActivity;
import com.yr.smblog.dialog.DialogShower;
import com.yr.smblog.update.UpdateStatus;

final class UpdateCheckListener implements
		com.yr.smblog.update.UpdateCheckListener {
	
	final MblogAnimationActivity activity;

	UpdateCheckListener(MblogAnimationActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onCheckFailed() {
		activity.logger.error("check update version error");
	}

	@Override
	public final void onChecked(UpdateStatus updateStatus) {
		if (updateStatus == UpdateStatus.UPDATE_REQUIRED) {
			DialogShower.showDialog(BaseActivity.getCurrentActivity(),
					activity.homeController.getNewVersion(),
					activity.homeController.getDownloadUrl());
		} else if (updateStatus == UpdateStatus.UPDATABLE) {
			Activity current = BaseActivity.getCurrentActivity();
			if (current != null) {
				DialogShower.showDialog(
						(BaseActivity) current,
						this.activity.homeController.getNewVersion(),
						this.activity.homeController.getDownloadUrl(),
						new UpdateDialogClickListener(this));
			}
		}
	}
}
