package com.yr.pulltorefresh.library;

import com.yr.pulltorefresh.library.internal.PullMode;

/**
 * Told when the user pulled a view past the threshold, with the mode pulled.
 */
public interface OnRefreshListener {

	void onRefresh(PullMode mode);
}
