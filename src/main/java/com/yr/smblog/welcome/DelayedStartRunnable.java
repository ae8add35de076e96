/*
 * Runs when the welcome screen's delay ends: it starts the animation activity, closes the welcome
 * activity and replaces the transition with a fade.
 */
package com.yr.smblog.welcome;

import android.content.Intent;

import com.yr.smblog.R;
import com.yr.smblog.rssdata.MblogAnimationActivity;

final class DelayedStartRunnable implements Runnable {
	final WelcomeActivity activity;

	DelayedStartRunnable(WelcomeActivity ac) {
		activity = ac;
	}

	@Override
	public final void run() {
		activity.launch(new Intent(activity, MblogAnimationActivity.class));
		activity.finish();
		activity.overridePendingTransition(R.anim.fade_in, R.anim.fade_out);
	}
}
