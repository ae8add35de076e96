package com.yr.pulltorefresh.library;

/**
 * Told when a scroll of the list stops with its last item in view.
 */
public interface OnLastItemVisibleListener {

	void onLastItemVisible();
}
