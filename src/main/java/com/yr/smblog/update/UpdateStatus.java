/*
 * Result values that UpdateCheckListener.onChecked delivers after a version check.
 */
package com.yr.smblog.update;

/**
 * 版本检查结果
 */
public enum UpdateStatus {
	UPDATE_REQUIRED, UPDATABLE, NO_UPDATE
}
