/*
 * Handles the negative click of the notice dialog that HighestDialogTask shows. It opens a second,
 * highest-priority reconfirm dialog whose two buttons get listeners built from this object, so
 * those listeners can reach its activity and url.
 */
package com.yr.smblog.dialog;

import android.app.Activity;

import com.yr.smblog.R;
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
      // All four texts come from the activity's resources, so the activity must still be usable
      // when the click arrives.
      AppDialog reconfirmDialog = DialogFactory.createDialog(this.activity, this.activity.getString(R.string.reconfirm_title), this.activity.getString(R.string.reconfirm_message), this.activity.getString(R.string.reconfirm_ok), this.activity.getString(R.string.reconfirm_cancel), DialogPriority.HIGHEST);
      reconfirmDialog.setPositiveListener(new ConfirmOpenListener(this));
      reconfirmDialog.setNegativeListener(new ConfirmCancelListener(this));
      reconfirmDialog.show();
   }
}
