/*
 * Click handler for a confirm dialog: it closes the dialog, then copies the dialog's message to
 * the clipboard and shows a "copied" toast.
 */
package com.yr.view;

import android.content.Context;
import android.text.ClipboardManager;
import android.view.View;

import com.yr.smblog.R;
import com.yr.util.StringUtils;
import com.yr.smblog.dialog.DialogFactory;

final class CopyClickListener implements View.OnClickListener {

    final ConfirmDialog dialog;

    CopyClickListener(ConfirmDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View v) {
        this.dialog.dismiss();
        // With an empty or null message the dialog still closes, but nothing is copied and no
        // toast appears.
        if (!StringUtils.isEmpty(dialog.message)) {
            ClipboardManager clipboard = (ClipboardManager) dialog.context.getSystemService(Context.CLIPBOARD_SERVICE);
            clipboard.setText(this.dialog.message);
            DialogFactory.makeToast(this.dialog.context, this.dialog.context.getString(R.string.copied)).show();
        }
    }

}
