/*
 * Click handler that sets the skin font size to big and then has the demo activity redraw, in that
 * order so the redraw picks up the new size.
 */
package com.yr.smblog.welcome;

import android.view.View;

import com.yr.skin.FontSize;
import com.yr.skin.SkinManager;

final class FontSizeBigListener implements View.OnClickListener
{
    final SkinDemoActivity activity;

    FontSizeBigListener(SkinDemoActivity act) {
            activity = act;
    }

    @Override
    public final void onClick(View v)
    {
        SkinManager.setFontSize(FontSize.FONT_SIZE_BIG);
        activity.refreshSkin();
    }
}
