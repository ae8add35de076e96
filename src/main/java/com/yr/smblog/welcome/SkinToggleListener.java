/*
 * Click handler that moves to the next skin on each click, wrapping after the last one, then
 * redraws the demo activity.
 */
package com.yr.smblog.welcome;

import android.view.View;

import com.yr.skin.SkinManager;

final class SkinToggleListener implements View.OnClickListener
{
    final SkinDemoActivity activity;

    SkinToggleListener(SkinDemoActivity act) {
            activity = act;
    }

    @Override
    public final void onClick(View v)
    {
        // With three skins, index 2 becomes (2 + 1) % 3 = 0.
        SkinManager.setSkinIndex((SkinManager.getSkinIndex() + 1) % SkinManager.getSkinCount());
        activity.refreshSkin();
    }
}
