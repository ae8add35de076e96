/*
 * Dialog button handler that closes every dialog tracked by ManagedAlertDialog when clicked, and
 * does nothing else.
 */
package com.yr.smblog.dialog;

import com.yr.view.dialog.ManagedAlertDialog;
import com.yr.view.dialog.DialogClickListener;

final class ConfirmCancelListener implements DialogClickListener {
   final ConfirmDialogListener parent;

   ConfirmCancelListener(ConfirmDialogListener parent) {
      super();
      this.parent = parent;
   }

   @Override
   public final void onClick() {
      ManagedAlertDialog.dismissAll();
   }
}
