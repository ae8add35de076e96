/*
 * Item view for the RecommendNone recommendation type: it inflates the rsssubscript_none_view
 * layout with 0 as the bottom bar resource, and otherwise keeps the base class behaviour for view
 * setup and recycling.
 */
package com.yr.smblog.rssdata;

import android.content.Context;

import com.yr.log.Logger;
import com.yr.smblog.R;
import com.yr.smblog.model.RecommendType;

public final class AnimationItemNoneView extends AnimationItemView {
	@SuppressWarnings("unused")
	private Logger logger;

	public AnimationItemNoneView(Context context) {
		super(context, RecommendType.RecommendNone);
		this.logger = new Logger("AnimationItemNoneView");
		int itemRes = R.layout.rsssubscript_none_view;

		super.initViews(itemRes, 0);
	}

	@Override
	protected final void initViews(int itemRes, int bottomBarRes) {
		super.initViews(itemRes, bottomBarRes);

	}

	@Override
	public final void onRecycle() {
		super.onRecycle();
	}
}
