/*
 * Tracks the selected ViewPager page so that, on each selection, the previously selected item is
 * shrunk and the newly selected one expanded. The last selected position is the only state; it
 * starts at -1, and resetPosition sets it back to that value.
 */
package com.yr.smblog.rssdata;

import androidx.viewpager.widget.ViewPager;

final class MblogPageChangeListener implements
		ViewPager.OnPageChangeListener {
	
	final MblogAnimationActivity activity;
	int lastPosition;

	MblogPageChangeListener(MblogAnimationActivity activity) {
		this.activity = activity;
		this.lastPosition = -1;
	}

	@Override
	public final void onPageScrollStateChanged(int state) {
	}

	@Override
	public final void onPageScrolled(int position, float positionOffset,
			int positionOffsetPixels) {
	}

	@Override
	public final void onPageSelected(int current) {
		activity.pageLogger.debug(
				"onPageSelected position : " + current
						+ " last position is :" + lastPosition);
		
		// The old item is shrunk before the position is updated; moving from page 2 to page 3
		// shrinks the item for 2, stores 3, then expands the item for 3.
		AnimationItemView lastItem = activity.getPagerItem(this.lastPosition);
		if (lastItem != null) {
			activity.pageLogger.debug(
					"last itemView is a :"
							+ lastItem.getClass() + " onPause");
			lastItem.onShrink();
		}
		this.lastPosition = current;
		// lastPosition already holds the new page here, so this fetches the item just selected.
		AnimationItemView currentItem = activity.getPagerItem(lastPosition);
		if (currentItem != null) {
			activity.pageLogger.debug(
					"current itemView is a :"
							+ currentItem.getClass() + " onResume");
			currentItem.onExpanded();
		}
	}

	public final void resetPosition() {
		activity.pageLogger.debug("reset");
		this.lastPosition = -1;
	}
}
