/*
 * Click handler that cancels its BaseDialog first and then calls the dialog's listener if one is
 * set. A missing listener just closes the dialog.
 */
package com.yr.view.dialog;

import android.view.View;

final class ConfirmClickListener implements View.OnClickListener {
    final BaseDialog dialog;

    ConfirmClickListener(BaseDialog dialog) {
        this.dialog = dialog;
    }

    @Override
	public final void onClick(final View v) {
        this.dialog.cancel();
        if (dialog.listener != null) {
            this.dialog.listener.onClick();
        }
    }
}
