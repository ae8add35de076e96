/*
 * Pager adapter that shows the scroll view's item views but skips the first one: page p maps to
 * item p+1, so with 4 items the count is 3 and pages 0 to 2 show items 1 to 3. Views are added and
 * removed only while the scroll view is not animating; during an animation instantiateItem returns
 * null and destroyItem leaves the view in place. Page state is neither saved nor restored.
 */
package com.yr.smblog.rssdata;

import android.os.Parcelable;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;
import android.view.View;

final class MblogPagerAdapter extends
		PagerAdapter {
	
	final MblogAnimationActivity activity;

	MblogPagerAdapter(MblogAnimationActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void destroyItem(View container, int position, Object object) {
		activity.logger.debug("destroyItem = " + position);
		if ((!activity.scrollView.isAnimating())
				&& (activity.scrollView.getItems().size() > position + 1)) {
			((ViewPager) container).removeView((View) activity.scrollView.getItems().get(position+1));
		}
	}

	@Override
	public final void finishUpdate(View container) {
	}

	@Override
	public final int getCount() {
		// One item or none gives zero pages, since the first item is never paged.
		return activity.scrollView.getItems().size() > 1 ? activity.scrollView.getItems().size() - 1 : 0;
	}

	@Override
	public final int getItemPosition(Object object) {
		return super
				.getItemPosition(object);
	}

	@Override
	public final Object instantiateItem(View container, int position) {
		activity.logger.debug("instantiateItem = " + position);
		Object result = null;
		if ((!activity.scrollView.isAnimating())
				&& (activity.scrollView.getItems().size() > position + 1)) {
			((ViewPager) container).addView((View) activity.scrollView
					.getItems().get(position + 1));
			// The item view itself is the page key, which isViewFromObject compares by identity.
			result = activity.scrollView.getItems().get(position + 1);
		}
		return result;
	}

	@Override
	public final boolean isViewFromObject(View view, Object object) {
		return view == object;
	}

	@Override
	public final void restoreState(Parcelable state, ClassLoader loader) {
	}

	@Override
	public final Parcelable saveState() {
		return null;
	}

	@Override
	public final void startUpdate(View container) {
	}
}
