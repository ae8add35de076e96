/*
 * Base class for list-style animated recommendation items. initViews builds the parent's views,
 * adds a load-more footer and binds a MblogListAdapter to the inherited listView. Subclasses reach
 * that list and adapter through the final getters.
 */
package com.yr.smblog.rssdata;

import android.content.Context;

import com.yr.log.Logger;
import com.yr.pulltorefresh.library.PullToRefreshListView;
import com.yr.smblog.adapter.MblogListAdapter;
import com.yr.smblog.adapter.ViewReusePolicy;
import com.yr.smblog.model.RecommendType;

import java.util.Observer;

public abstract class AnimationItemMblogListView extends AnimationItemView
		implements ViewReusePolicy, Observer {

	/**
	 * Logger tag is fixed here, so subclasses that keep their own logger log under a different
	 * tag.
	 */
	private Logger logger = new Logger("AnimationItemMblogListView");
	/**
	 * Stays null until initViews runs, so refreshListItems, applyTheme and getAdapter need
	 * initViews called first.
	 */
	private MblogListAdapter adapter = null;

	public AnimationItemMblogListView(Context context) {
		super(context, RecommendType.RecommendMblogList);
	}

	@Override
	protected void initViews(int normalResouce, int errorResource) {
		super.initViews(normalResouce, errorResource);

		addLoadMoreFooter();// 需要加载更多的footer，如果不加载更多直接注释掉此行

		// Created after super.initViews so the listView it is attached to already exists.
		adapter = new MblogListAdapter(this);
		listView.setAdapter(adapter);
	}

	@Override
	public final boolean canReuse() {
		// Reuse is allowed only while the host MblogAnimationActivity reports a scroll animation;
		// any other host gives false.
		return getBaseActivity() instanceof MblogAnimationActivity ? ((MblogAnimationActivity) getBaseActivity())
				.isScrollAnimating() : false;
	}

	public final PullToRefreshListView getListView() {
		return listView;
	}

	public final MblogListAdapter getAdapter() {
		return adapter;
	}

	public final void refreshListItems() {
		// Closes the pull-to-refresh header before the rows are redrawn, so the spinner does not
		// stay after new data is shown.
		listView.onRefreshComplete();
		adapter.notifyDataSetChanged();
	}

	@Override
	public final void applyTheme() {
		logger.debug("updateItemSkin");
		super.applyTheme();

		adapter.refresh();
	}
}
