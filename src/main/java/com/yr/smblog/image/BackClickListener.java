/*
 * Click handler that hands a view click to the image activity's back-button handling.
 */
package com.yr.smblog.image;

import android.view.View;

final class BackClickListener implements View.OnClickListener {
   final ImageActivity activity;

   BackClickListener(ImageActivity activity) {
      super();
      this.activity = activity;
   }

   @Override
   public final void onClick(View v) {
      this.activity.onBackPressed();
   }
}
