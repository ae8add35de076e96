/*
 * Click handler for an AppDialog's negative button. It dismisses the dialog first, then calls
 * negativeListener if one is set.
 */
package com.yr.view.dialog;

import android.view.View;

final class NegativeClickListener implements View.OnClickListener {

    final AppDialog dialog;

    NegativeClickListener(AppDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View v) {
        this.dialog.dismiss();
        if (this.dialog.negativeListener != null) {
            this.dialog.negativeListener.onClick();
        }
    }
}
