/*
 * Dialog confirmation handler that shows a progress dialog and then starts a cache-clearing task,
 * handing it that dialog.
 */
package com.yr.smblog.setting;

import android.app.Dialog;
import com.yr.view.dialog.DialogBuilder;
import com.yr.view.dialog.DialogClickListener;

final class ClearCacheClickListener
    implements DialogClickListener
{

    ClearCacheClickListener(SettingActivity settingactivity)
    {
        activity = settingactivity;
    }

    @Override
    public final void onClick()
    {
        Dialog dialog = DialogBuilder.createProgressDialog(activity, "");
        // The dialog is shown before the task starts, then passed to it together with this
        // listener.
        dialog.show();
        (new ClearCacheTask(this, dialog)).execute(new Void[0]);
    }

    final SettingActivity activity;
}
