/*
 * Handles the app-to-background broadcast: when the action equals the package name plus
 * BaseActivity's background suffix and some activity is still listed, it writes a background
 * marker to the application's logger and flushes pending logs.
 */
package com.yr.smblog;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.yr.activity.BaseActivity;
import com.yr.log.Logger;
import com.yr.log.flush.FlushEvent;

/**
 * 接收应用进入后台Activity
 */
final class BackgroundReceiver extends BroadcastReceiver {

	// ·····Properties部分
	final SmblogApplication application;

	// ·····Constructors部分
	BackgroundReceiver(final SmblogApplication application) {
		super();

		this.application = application;
	}

	// ·····Methods部分
	@Override
	public final void onReceive(Context context, Intent intent) {// 应用走向后台
		if (intent.getAction() != null && intent.getAction().equals(application.getPackageName() + BaseActivity.getBackgroundFlagAction())) {
			// Skips both logging and flushing when no activity remains listed.
			if (BaseActivity.getActivityList().size() > 0) {
				// 记录应用进入后台的日志信息
				application.logger.log("APLICATION_IN_BACKGROUND_FLAG");
				// 刷新发送日志信息
				Logger.flush((FlushEvent) null);
			}
		}
	}

}
