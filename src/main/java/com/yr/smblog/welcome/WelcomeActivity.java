/*
 * Splash screen that shows its layout and, each time it is resumed, schedules a
 * DelayedStartRunnable to run one second later through a Handler. Pausing cancels the pending
 * task, so leaving and coming back restarts the full delay.
 */
package com.yr.smblog.welcome;

import android.os.Bundle;
import android.os.Handler;

import com.yr.activity.BaseActivity;
import com.yr.log.Logger;
import com.yr.smblog.R;

public class WelcomeActivity extends BaseActivity {

	private Logger logger = new Logger("WelcomeActivity");

	private Handler handler = new Handler();

	private Runnable startTask = new DelayedStartRunnable(this);

	/**
	 * Called when the activity is first created.
	 */
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.welcome_layout);
		logger.info("In welcome activity");
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();

	}

	@Override
	public void onResume() {
		super.onResume();
		handler.postDelayed(startTask, 1000);
	}

	@Override
	protected void onPause() {
		// Removing the callback before the super call keeps the delayed task from firing while the
		// activity is paused; the next resume posts it again.
		handler.removeCallbacks(startTask);
		super.onPause();
	}
}
