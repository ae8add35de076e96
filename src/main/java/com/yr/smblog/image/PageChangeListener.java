/*
 * Keeps ImageActivity in step with the ViewPager. On each page selection, it stores the new index,
 * refreshes the indicator, reports a page event with the page url and loads that page; scroll
 * callbacks do nothing.
 */
package com.yr.smblog.image;

import androidx.viewpager.widget.ViewPager;

import com.yr.log.Logger;
import com.yr.smblog.logger.EventType;

final class PageChangeListener implements ViewPager.OnPageChangeListener {
   final ImageActivity activity;

   PageChangeListener(ImageActivity activity) {
      super();
      this.activity = activity;
   }

   @Override
   public final void onPageScrollStateChanged(int state) {
   }

   @Override
   public final void onPageScrolled(int position, float offset, int offsetPixels) {
   }

   @Override
   public final void onPageSelected(int position) {
      this.activity.position = position;
      this.activity.updatePageIndicator();
      String url = "";
      // The url stays empty when the list is null or empty, so the event is still reported.
      if (this.activity.urls != null && this.activity.urls.size() > 0) {
         url = this.activity.urls.get(this.activity.position);
      }

      Logger.reportEvent(EventType.GO_TO_IMAGE_PAGE.getValue(), url);
      this.activity.loadCurrentPage();
   }
}
