/*
 * A list item that shows only a search bar. It inflates the search-bar layout, wires the settings
 * icon to a click listener, and restyles the bar, hint and icon from the current skin in
 * applyTheme. The expand, collapse, refresh, scroll and shrink callbacks are left empty, and
 * onRecycle only defers to the base item, so the bar never changes with those events.
 */
package com.yr.smblog.rssdata;

import android.content.Context;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.yr.log.Logger;
import com.yr.skin.SkinManager;
import com.yr.smblog.R;
import com.yr.smblog.model.RecommendType;

public final class AnimationItemSearchBarView extends AnimationItemView {
	private TextView searchHintView;
	private RelativeLayout searchBarLayout;
	private ImageView settingIcon;

	@SuppressWarnings("unused")
	private Logger logger = new Logger("AnimationItemSearchBarView");

	public AnimationItemSearchBarView(Context context) {
		super(context, RecommendType.RecommendSearchBar);

		int itemRes = R.layout.rsssubscript_searchbar_view;
		// Only the item layout is supplied here; the bottom-bar resource is given as 0.
		initViews(itemRes, 0);
	}

	@Override
	protected final void initViews(int itemRes, int bottomBarRes) {
		super.initViews(itemRes, bottomBarRes);
		// headerView is inherited from the base item and is set here, after super.initViews has
		// received the layout resource.
		headerView = findViewById(R.id.rsssubscript_searchbar_item);

		searchHintView = (TextView) findViewById(R.id.rsssubscript_searchbar_item_hint);
		searchBarLayout = (RelativeLayout) findViewById(R.id.rsssubscript_searchbar_item_layout);

		settingIcon = (ImageView) findViewById(R.id.rsssubscript_searchbar_item_setting);

		// The settings icon is null-checked here, but applyTheme uses it, the hint and the bar
		// layout without checks, so the layout must contain all three ids.
		if (null != settingIcon) {
			settingIcon.setOnClickListener(new SearchBarSettingClickListener(this));
		}
	}

	@Override
	public final void onCollapsed(int type) {
	}

	@Override
	public final void resetScroll(Object param, boolean force) {
	}

	@Override
	public final void onExpandHook() {
	}

	@Override
	public final void onRecycle() {
		super.onRecycle();
	}

	@Override
	public final void onRefresh(int index) {
	}

	@Override
	public final void onExpanded(int index) {
	}

	@Override
	public final void onShrinkStart(int index) {
	}

	@Override
	public final void applyTheme() {
		super.applyTheme();
		// Each call reads the skin again, so calling applyTheme after a skin switch restyles the
		// bar.
		searchBarLayout.setBackgroundDrawable(SkinManager.getDrawable2(R.drawable.shape_bg_search_input_border));
		searchHintView.setHintTextColor(SkinManager.getColorById(R.color.global_search_content));
		settingIcon.setAlpha(SkinManager.getColorById(R.color.aloha_subscript_setting_icon));
	}
}
