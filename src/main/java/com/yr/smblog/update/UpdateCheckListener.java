/*
 * Receives the outcome of a version check: either a failure or an UpdateStatus.
 */
package com.yr.smblog.update;

/**
 * 版本检查回调
 */
public interface UpdateCheckListener {
	void onCheckFailed();

	void onChecked(UpdateStatus status);
}
