/*
 * Runnable that waits one minute and then removes expired entries from the disk cache; an
 * interrupt during the wait skips the cleanup.
 */
package com.yr.smblog;

import com.yr.smblog.cache2.DiskCacheStore;

/**
 * 延时刷新任务
 */
final class DelayedFlushTask implements Runnable {

	// ·····Properties部分
	final SmblogApplication application;

	// ·····Constructors部分
	DelayedFlushTask(final SmblogApplication application) {
		super();

		this.application = application;
	}

	// ·····Methods部分
	@Override
	public final void run() {
		try {
			Thread.sleep(60000L);
			DiskCacheStore.clearExpired();
		} catch (InterruptedException e) {
			e.printStackTrace();
		}
	}

}
