package com.yr.pulltorefresh.library.internal;

/**
 * Where a pull-to-refresh view may be pulled from; the listeners get the
 * mode the user pulled.
 */
public enum PullMode {
	PULL_FROM_START, PULL_FROM_END, BOTH, DISABLED;

	public boolean permitsPullFromStart() {
		return this == PULL_FROM_START || this == BOTH;
	}

	public boolean permitsPullFromEnd() {
		return this == PULL_FROM_END || this == BOTH;
	}
}
