package com.yr.pulltorefresh.library;

/**
 * Told which end the user pulled a view from, with the view pulled.
 */
public interface OnPullRefreshListener {

	void onPullFromStart(PullToRefreshBase refreshView);

	void onPullFromEnd(PullToRefreshBase refreshView);
}
