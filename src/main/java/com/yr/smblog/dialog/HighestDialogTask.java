/*
 * Runnable that shows a highest-priority notice dialog. Its positive button opens url through
 * OpenLinkListener, and its negative button goes to ConfirmDialogListener, which asks again with a
 * second dialog.
 */
package com.yr.smblog.dialog;

import android.app.Activity;

import com.yr.smblog.R;
import com.yr.util.StringUtils;
import com.yr.view.dialog.AppDialog;
import com.yr.view.dialog.DialogPriority;

final class HighestDialogTask implements Runnable {
   final Activity activity;
   final String message;
   final String url;

   HighestDialogTask(Activity activity, String message, String url) {
      super();
      this.activity = activity;
      this.message = message;
      this.url = url;
   }

   @Override
   public final void run() {
      AppDialog dialog = null;
      // Nothing is shown unless the activity exists and both message and url are non-empty;
      // otherwise dialog stays null and run() ends without effect.
      if (activity != null && (!StringUtils.isEmpty(message) && !StringUtils.isEmpty(url))) {
         dialog = DialogFactory.createDialog(activity, activity.getString(R.string.notice_title), message, activity.getString(R.string.notice_ok), activity.getString(R.string.notice_cancel), DialogPriority.HIGHEST);
         dialog.setPositiveListener(new OpenLinkListener(activity, url));
         dialog.setNegativeListener(new ConfirmDialogListener(activity, url));
      }

      if (dialog != null) {
         dialog.show();
      }
   }
}
