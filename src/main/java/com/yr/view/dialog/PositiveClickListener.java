/*
 * Click handler for an AppDialog's positive button. It dismisses the dialog first, then calls
 * positiveListener if one is set.
 */
package com.yr.view.dialog;

import android.view.View;

final class PositiveClickListener implements View.OnClickListener {

    final AppDialog dialog;

    PositiveClickListener(AppDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View v) {
        this.dialog.dismiss();
        if (this.dialog.positiveListener != null) {
            this.dialog.positiveListener.onClick();
        }
    }
}
