/*
 * Click handler that hides the activity's controls and then runs the activity's normal back-press
 * handling, in that order.
 */
package com.yr.smblog.image;

import android.view.View;

final class ImageBackClickListener implements View.OnClickListener {
    final ImageActivity activity;

    ImageBackClickListener(ImageActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        activity.hideControls();
        activity.onBackPressed();
    }
}
