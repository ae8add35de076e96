/*
 * Click handler that cancels the ProgressDialog it holds, whichever view was clicked.
 */
package com.yr.view.dialog;

import android.view.View;

final class CancelClickListener implements View.OnClickListener {
    final ProgressDialog dialog;

    CancelClickListener(ProgressDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View view) {
        this.dialog.cancel();
    }

}
