/*
 * Makes a back button view act like the system back key by forwarding its clicks to the activity's
 * onBackPressed.
 */
package com.yr.smblog.setting;

import android.view.View;

final class ColorSchemesBackListener implements View.OnClickListener {
    private final ColorSchemesActivity activity;

    ColorSchemesBackListener(ColorSchemesActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.onBackPressed();
    }
}
