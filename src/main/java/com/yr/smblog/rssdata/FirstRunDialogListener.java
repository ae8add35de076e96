/*
 * Handles confirmation of the dialog it is attached to. On the first run, tracked by the "isfe"
 * flag in "user_info" preferences with a default of true, it offers a shortcut prompt; afterwards
 * it exits directly.
 */
package com.yr.smblog.rssdata;

import com.yr.smblog.R;
import com.yr.smblog.dialog.DialogFactory;
import com.yr.util.PrefUtil;
import com.yr.view.dialog.DialogClickListener;

final class FirstRunDialogListener implements
		DialogClickListener {
	
	final MblogAnimationActivity activity;

	FirstRunDialogListener(MblogAnimationActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onClick() {
		if (PrefUtil
				.getBoolean("user_info", "isfe", true)) {
			// The flag is cleared before the prompt is shown, so the prompt is not offered again
			// on a later confirmation.
			PrefUtil.putBoolean("user_info", "isfe", false);
			DialogFactory.createDialog(
					activity,
					activity.getString(R.string.tip_title),
					activity.getString(R.string.create_shortcut_prompt),
					new AgreeClickListener(this),
					new CancelClickListener(this)).show();
		} else {
			activity.exitApp();
		}
	}
}
