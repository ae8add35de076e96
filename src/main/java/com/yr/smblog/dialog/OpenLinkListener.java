/*
 * Standalone dialog button handler that carries its own activity and URL, opens that URL through
 * UrlOpener, then closes all managed dialogs.
 */
package com.yr.smblog.dialog;

import android.app.Activity;

import com.yr.view.dialog.ManagedAlertDialog;
import com.yr.smblog.web.UrlOpener;
import com.yr.view.dialog.DialogClickListener;

final class OpenLinkListener implements DialogClickListener {
   final Activity activity;
   final String url;

   OpenLinkListener(Activity activity, String url) {
      super();
      this.activity = activity;
      this.url = url;
   }

   @Override
   public final void onClick() {
      UrlOpener.openUrl(this.activity, this.url, true);
      ManagedAlertDialog.dismissAll();
   }
}
