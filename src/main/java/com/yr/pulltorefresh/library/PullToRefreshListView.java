/*
 * Pull-to-refresh view backed by a ListView. PullToRefreshBase creates the list through
 * createRefreshableView and asks isReadyForPullStart and isReadyForPullEnd whether the list sits
 * at the matching edge before allowing a pull. The class also listens to its own list's scrolling.
 * When a scroll comes to rest near the end, it tells the OnLastItemVisibleListener.
 */
package com.yr.pulltorefresh.library;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.ListAdapter;
import android.widget.ListView;

/**
 * A pull-to-refresh ListView; it also tells a listener when a scroll stops
 * with the last item in view.
 */
public class PullToRefreshListView extends PullToRefreshBase implements AbsListView.OnScrollListener {

	private OnLastItemVisibleListener onLastItemVisibleListener = null;
	private boolean lastItemVisible = false;

	public PullToRefreshListView(Context context, AttributeSet attrs) {
		super(context, attrs);
		// The view registers itself as the list's scroll listener. Setting another scroll listener
		// on the inner list replaces this one and stops last-item reports.
		getRefreshableView().setOnScrollListener(this);
	}

	@Override
	protected View createRefreshableView(Context context, AttributeSet attrs) {
		ListView listView = new ListView(context, attrs);
		// The list gets android's standard list id.
		listView.setId(android.R.id.list);
		return listView;
	}

	@Override
	public ListView getRefreshableView() {
		return (ListView) super.getRefreshableView();
	}

	@Override
	public final Orientation getPullToRefreshScrollDirection() {
		return Orientation.VERTICAL_SCROLL;
	}

	public final void setAdapter(ListAdapter adapter) {
		getRefreshableView().setAdapter(adapter);
	}

	public final void setOnItemClickListener(AdapterView.OnItemClickListener listener) {
		getRefreshableView().setOnItemClickListener(listener);
	}

	public final void setOnLastItemVisibleListener(OnLastItemVisibleListener listener) {
		onLastItemVisibleListener = listener;
	}

	@Override
	protected boolean isReadyForPullStart() {
		ListView list = getRefreshableView();
		View first = list.getChildAt(0);
		// An empty list counts as ready. Otherwise the first row must be item 0 with its top at or
		// below the top padding: with padding 8, a top of 8 is ready and a top of -3 is not.
		return first == null || list.getFirstVisiblePosition() == 0 && first.getTop() >= list.getPaddingTop();
	}

	@Override
	protected boolean isReadyForPullEnd() {
		ListView list = getRefreshableView();
		View last = list.getChildAt(list.getChildCount() - 1);
		// Mirror of the start check: an empty list is ready. Otherwise the last adapter item must
		// be showing with its bottom at or above the bottom padding edge.
		return last == null || list.getLastVisiblePosition() == list.getCount() - 1
				&& last.getBottom() <= list.getHeight() - list.getPaddingBottom();
	}

	@Override
	public final void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
		// Counts as visible one row early. With first 10, 9 visible and 20 total, 10 + 9 = 19 >=
		// 19 is true although rows 10 to 18 are shown. An empty list never counts.
		lastItemVisible = totalItemCount > 0 && firstVisibleItem + visibleItemCount >= totalItemCount - 1;
	}

	@Override
	public final void onScrollStateChanged(AbsListView view, int scrollState) {
		// Reports only when scrolling stops, so one fling that ends near the bottom gives a single
		// callback.
		if (scrollState == SCROLL_STATE_IDLE && lastItemVisible && onLastItemVisibleListener != null) {
			onLastItemVisibleListener.onLastItemVisible();
		}
	}
}
