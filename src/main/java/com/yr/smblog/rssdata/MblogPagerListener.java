/*
 * Switches the activity between list and pager modes as the scroll view expands and collapses.
 * Expanding builds a fresh adapter and selects page index - 1, which is item index given the
 * adapter's one-item offset. Collapsing clears the pager, returns to the list and collapses every
 * item.
 */
package com.yr.smblog.rssdata;

final class MblogPagerListener implements
		PagerStateListener {
	
	final MblogAnimationActivity activity;

	MblogPagerListener(MblogAnimationActivity activity) {
		this.activity = activity;
	}
	
	private void setItemsExpanded(boolean isExpand) {
		int i = 0;

		while (i < activity.scrollView.getItems().size()) {
			((AnimationItemView) activity.scrollView.getItems().get(i))
					.animateVisibility(isExpand, false);
			i++;
		}
	}

	@Override
	public final void onCollapsed(int index) {
		activity.viewPager.removeAllViews();
		activity.setState(MblogPageState.HOME_PAGE_STATE_LIST);
		setItemsExpanded(false);
		// The loading state replaces the list state set just above while a load is running.
		if ((activity.loading)) {
			activity.setState(MblogPageState.HOME_PAGE_STATE_LOADING);
		}
	}

	@Override
	public final void onRefresh(int index) {
		activity.refreshView.onRefreshComplete();
	}

	@Override
	public final void onExpanded(int index) {
		activity.pagerAdapter = new MblogPagerAdapter(activity);
		activity.viewPager.setAdapter(activity.pagerAdapter);
		activity.viewPager.setCurrentItem(index - 1);
		activity.setState(MblogPageState.HOME_PAGE_STATE_PAGER);
		setItemsExpanded(true);
	}

	@Override
	public final void onShrinkStart(int index) {
		// A pending refresh is delivered as message 11 with true once shrinking starts; clearing
		// the flag stops it being sent again.
		if ((activity.hasPendingRefresh)) {
			activity.handler.sendMessage(
					activity.handler
							.obtainMessage(11, Boolean.valueOf(true)));
			activity.hasPendingRefresh = (false);
		}
	}
	
}
