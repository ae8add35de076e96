package com.yr.smblog.rssdata;

import android.app.Activity;

import com.yr.activity.BaseActivity;
import com.yr.smblog.dialog.DialogShower;
import com.yr.smblog.update.UpdateCheckCallback;
import com.yr.smblog.update.UpdateStatus;

final class UpdateCheckListener implements
		UpdateCheckCallback {
	
	final MblogAnimationActivity activity;

	UpdateCheckListener(MblogAnimationActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onCheckError() {
		activity.logger.error("check update version error");
	}

	@Override
	public final void onVersionResult(UpdateStatus updateStatus) {
		if (updateStatus == UpdateStatus.UPDATE_REQUIRED) {
			DialogShower.showDialog(BaseActivity.getTopActivity(),
					activity.searchController.getNewVersion(),
					activity.searchController.getReleaseNotes());
		} else if (updateStatus == UpdateStatus.UPDATABLE) {
			Activity activity = BaseActivity.getTopActivity();
			if (activity != null) {
				DialogShower.showDialog(
						(BaseActivity) activity,
						this.activity.searchController.getNewVersion(),
						this.activity.searchController.getReleaseNotes(),
						new UpdateDialogClickListener(this));
			}
		}
	}
}
