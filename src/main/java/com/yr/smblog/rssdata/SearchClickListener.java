/*
 * Tap handler for the animated home items. A search-bar item opens the search suggestion screen
 * with no transition animation and swaps theme colours. A none item is consumed, and any other
 * item returns false.
 */
package com.yr.smblog.rssdata;

import android.content.Intent;

import com.yr.smblog.feed.ThemeConfig;
import com.yr.smblog.search.SearchSuggestActivity;

final class SearchClickListener implements
		AnimationItemClickListener {
	
	final MblogAnimationActivity activity;

	SearchClickListener(MblogAnimationActivity activity) {
		this.activity = activity;
	}

	@Override
	public final boolean onClick(AnimationItemView itemView) {
		boolean handled = false;

		// Because instanceof is used, subclasses of these item views take the same branches.
		if (itemView instanceof AnimationItemSearchBarView) {
			Intent intent = new Intent(activity, SearchSuggestActivity.class);
			intent.setFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION);
			activity.launchForResult(intent, null);
			ThemeConfig.setNormalColor(ThemeConfig.getSelectedColor());
			ThemeConfig.setThemeMode(ThemeConfig.getPressedColor());
			handled = true;
		} else if (itemView instanceof AnimationItemNoneView) {
			handled = true;
		}
		
		return handled;
	}
}
