package com.yr.smblog.welcome;

import android.os.Bundle;
import android.os.Handler;

import com.yr.activity.BaseActivity;
import com.yr.log.Logger;
import com.yr.smblog.R;

public class WelcomeActivity extends BaseActivity {

	private Logger logger = new Logger("WelcomeActivity");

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
		new Handler().postDelayed(new DelayedStartRunnable(WelcomeActivity.this), 1000);
	}
}
