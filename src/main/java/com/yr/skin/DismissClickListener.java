/*
 * Click listener that closes the current popup through PopupHelper.dismiss, whatever view was
 * clicked.
 */
package com.yr.skin;

import android.view.View;

final class DismissClickListener implements View.OnClickListener {
    @Override
    public final void onClick(View v) {
        PopupHelper.dismiss();
    }
}
