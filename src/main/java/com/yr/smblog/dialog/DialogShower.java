/*
 * Entry points for showing dialogs from any thread: each overload wraps its arguments in a task
 * and posts it with runOnUiThread, so the dialog is built on the activity's UI thread.
 */
package com.yr.smblog.dialog;

import android.app.Activity;

import com.yr.activity.BaseActivity;
import com.yr.view.dialog.DialogClickListener;

public final class DialogShower {

    public static void showDialog(BaseActivity activity, String title, String message, DialogClickListener confirmListener) {
        // A null activity makes either overload a silent no-op.
        if (activity != null) {
            activity.runOnUiThread(new MediumDialogTask(activity, title, message, confirmListener));
        }
    }

    public static void showDialog(Activity activity, String information, String url) {
        if (activity != null) {
            activity.runOnUiThread(new HighestDialogTask(activity, information, url));
        }
    }

}
