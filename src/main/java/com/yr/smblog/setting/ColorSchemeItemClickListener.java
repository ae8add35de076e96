/*
 * Applies the tapped color scheme: the list position becomes the selected scheme and the skin
 * index, then the list is invalidated and the activity redraws with the new skin.
 */
package com.yr.smblog.setting;

import android.view.View;
import android.widget.AdapterView;

import com.yr.skin.SkinManager;

final class ColorSchemeItemClickListener implements AdapterView.OnItemClickListener {
    private final ColorSchemesActivity activity;

    ColorSchemeItemClickListener(ColorSchemesActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView parent, View view, int position, long id) {
        activity.logger.debug("onItemClick position: " + position);
        // The position is used directly as the skin index, so list order has to match skin order.
        activity.selectedScheme = position;
        SkinManager.setSkinIndex(activity.selectedScheme);
        activity.adapter.notifyDataSetInvalidated();
        activity.refreshSkin();
    }
}
