package com.yr.smblog.dialog;

import android.app.Activity;

import com.yr.view.dialog.AppDialog;
import com.yr.view.dialog.DialogClickListener;
import com.yr.view.dialog.DialogPriority;

final class ConfirmDialogListener implements DialogClickListener {
   final Activity activity;
   final String url;

   ConfirmDialogListener(Activity activity, String url) {
      super();
      this.activity = activity;
      this.url = url;
   }

   @Override
   public final void onClick() {
      AppDialog reconfirmDialog = DialogFactory.createDialog(this.activity, this.activity.getString(2131165396), this.activity.getString(2131165397), this.activity.getString(2131165398), this.activity.getString(2131165399), DialogPriority.HIGHEST);
      reconfirmDialog.setPositiveListener(new ConfirmOpenListener(this));
      reconfirmDialog.setNegativeListener(new ConfirmCancelListener(this));
      reconfirmDialog.show();
   }
}
