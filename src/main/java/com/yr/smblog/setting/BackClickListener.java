/*
 * Click handler that lets a view act as a back button: each click is forwarded to the owning
 * image-show-scheme activity's back-press handling.
 */
package com.yr.smblog.setting;

import android.view.View;

final class BackClickListener
    implements android.view.View.OnClickListener
{

    BackClickListener(ImageShowSchemeActivity imageshowschemeactivity)
    {
        activity = imageshowschemeactivity;
    }

    @Override
    public final void onClick(View view)
    {
        activity.onBackPressed();
    }

    final ImageShowSchemeActivity activity;
}
