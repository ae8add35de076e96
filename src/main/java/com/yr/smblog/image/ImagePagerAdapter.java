/*
 * Pager adapter whose pages are the views the activity has already built in items, with the page
 * count taken from the size of urls. So items must have an entry for every position below
 * urls.size(). instantiateItem adds the stored view so it fills the pager and returns that same
 * view as the page key. destroyItem removes that view again without discarding it.
 * isViewFromObject compares by identity, which works only because the key is the view itself.
 */
package com.yr.smblog.image;

import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;
import android.view.View;
import android.view.ViewGroup;

final class ImagePagerAdapter extends PagerAdapter {
    final ImageActivity activity;

    ImagePagerAdapter(ImageActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void destroyItem(View container, int position, Object object) {
        ((ViewPager) container).removeView(activity.items[position]);
    }

    @Override
    public final int getCount() {
        return activity.urls.size();
    }

    @Override
    public final Object instantiateItem(View container, int position) {
        ((ViewPager) container).addView(activity.items[position], new ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        return activity.items[position];
    }

    @Override
    public final boolean isViewFromObject(View view, Object object) {
        return view == object;
    }
}
