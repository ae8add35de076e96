/*
 * Dialog button handler that opens the URL held by its ConfirmDialogListener parent, in that
 * parent's activity, and then closes all managed dialogs.
 */
package com.yr.smblog.dialog;

import com.yr.view.dialog.ManagedAlertDialog;
import com.yr.smblog.web.UrlOpener;
import com.yr.view.dialog.DialogClickListener;

final class ConfirmOpenListener implements DialogClickListener {
   final ConfirmDialogListener parent;

   ConfirmOpenListener(ConfirmDialogListener parent) {
      super();
      this.parent = parent;
   }

   @Override
   public final void onClick() {
      UrlOpener.openUrl(this.parent.activity, this.parent.url, true);
      ManagedAlertDialog.dismissAll();
   }
}
