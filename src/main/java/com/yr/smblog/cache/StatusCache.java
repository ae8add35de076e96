/*
 * Wraps a single Status as a response and sets its code to 0.
 */
package com.yr.smblog.cache;

public final class StatusCache extends BaseCache {

	private Status status;

	public StatusCache(final Status s) {
		status = s;
		super.setCode(0);
	}

	public final Status getStatus() {
		return status;
	}

}
