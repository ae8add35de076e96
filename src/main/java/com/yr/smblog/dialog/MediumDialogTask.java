/*
 * Runnable that shows a medium-priority notice dialog with the fixed notice title and ok/cancel
 * texts. The listeners given at construction are wired to its buttons.
 */
package com.yr.smblog.dialog;

import com.yr.activity.BaseActivity;
import com.yr.util.StringUtils;
import com.yr.smblog.R;
import com.yr.view.dialog.AppDialog;
import com.yr.view.dialog.DialogClickListener;
import com.yr.view.dialog.DialogPriority;

final class MediumDialogTask implements Runnable {
   final BaseActivity activity;
   final String title;
   final String message;
   final DialogClickListener confirmListener;
   final DialogClickListener cancelListener;

   /**
    * The only constructor sets cancelListener to null, so the negative button is always given a
    * null listener.
    */
   MediumDialogTask(BaseActivity activity, String title, String message, DialogClickListener confirmListener) {
      super();
      this.cancelListener = null;
      this.activity = activity;
      this.title = title;
      this.message = message;
      this.confirmListener = confirmListener;
   }

   @Override
   public final void run() {
      AppDialog dialog = null;
      if (activity != null && (!StringUtils.isEmpty(title) && !StringUtils.isEmpty(message))) {
         // The title field is passed in the message slot, under the notice_title resource; the
         // message field only takes part in the empty check above.
         dialog = DialogFactory.createDialog(activity, activity.getString(R.string.notice_title), title, activity.getString(R.string.notice_ok), activity.getString(R.string.notice_cancel), DialogPriority.MEDIUM);
         dialog.setNegativeListener(cancelListener);
         dialog.setPositiveListener(confirmListener);
      }

      if (dialog != null) {
         dialog.show();
      }
   }
}
