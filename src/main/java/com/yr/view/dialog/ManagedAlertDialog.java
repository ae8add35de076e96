/*
 * Alert dialog base that keeps a static list of shown dialogs and the current one. A new dialog
 * appears only when no dialog is current or its priority allows, and dismissAll closes every
 * listed dialog.
 */
package com.yr.view.dialog;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.view.WindowManager;

import com.yr.log.Logger;

import java.util.ArrayList;
import java.util.List;

public class ManagedAlertDialog extends AlertDialog {

    private DialogPriority priority;
    private static ManagedAlertDialog current;
    private static List dialogs = new ArrayList();


    protected ManagedAlertDialog(Context context, DialogPriority priority) {
        super(context);
        this.priority = priority;
        // The context must be an Activity, or this cast throws ClassCastException.
        super.setOwnerActivity((Activity) context);
    }

    public static void dismissAll() {
        // iterate over a copy, dismiss() removes the dialog from the list
        for (ManagedAlertDialog dialog : new ArrayList<ManagedAlertDialog>((List<ManagedAlertDialog>) ManagedAlertDialog.dialogs)) {
            dialog.dismiss();
        }
    }

    @Override
    public void dismiss() {
        // The window is dismissed only while the owner activity is alive, but the list and current
        // are cleared either way.
        if (getOwnerActivity() != null && !getOwnerActivity().isFinishing()) {
            super.dismiss();
        }
        ManagedAlertDialog.dialogs.remove(this);
        if (ManagedAlertDialog.current == this) {
            ManagedAlertDialog.current = null;
        }
    }

    @Override
    public void show() {
        // Otherwise show does nothing, and the dialog is neither listed nor displayed.
        if (ManagedAlertDialog.current == null || !this.priority.isNotHigherThan(ManagedAlertDialog.current.priority)) {
            ManagedAlertDialog.dialogs.add(this);
            ManagedAlertDialog.current = this;
            try {
                super.show();
            } catch (WindowManager.BadTokenException e) {
                Logger.e("BaseDailog", e.toString());
                ManagedAlertDialog.dialogs.remove(this);
                ManagedAlertDialog.current = null;
            }
        }
    }
}
