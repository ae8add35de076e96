/*
 * Passes pull-to-refresh events from a PullToRefreshBase on to the scroll view's PullListener and
 * tags each event with its direction. In both directions onRefreshComplete is called before the
 * listener runs, so the refresh ends as soon as the pull is reported. If no listener is set,
 * nothing happens and onRefreshComplete is not called.
 */
package com.yr.view;

import com.yr.pulltorefresh.library.OnPullRefreshListener;
import com.yr.pulltorefresh.library.PullToRefreshBase;
import com.yr.pulltorefresh.library.internal.PullMode;

final class PullRefreshListener implements OnPullRefreshListener {

    final PullToRefreshAnimationScrollView scrollView;

    PullRefreshListener(PullToRefreshAnimationScrollView scrollView) {
        this.scrollView = scrollView;
    }

    @Override
    public final void onPullFromStart(PullToRefreshBase refreshView) {
        if (this.scrollView.scrollListener != null) {
            PullListener pullListener = this.scrollView.scrollListener;
            // The refresh is marked complete before the listener is told, and the same order holds
            // in onPullFromEnd.
            refreshView.onRefreshComplete();
            pullListener.onPull(PullMode.PULL_FROM_START);
        }
    }

    @Override
    public final void onPullFromEnd(PullToRefreshBase refreshView) {
        if (this.scrollView.scrollListener != null) {
            PullListener pullListener = this.scrollView.scrollListener;
            refreshView.onRefreshComplete();
            pullListener.onPull(PullMode.PULL_FROM_END);
        }
    }

}
