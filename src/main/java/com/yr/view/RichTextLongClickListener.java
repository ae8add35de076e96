/*
 * Handles a long press on a RichTextView. When the view's linksHandled flag is set, it shows a
 * ConfirmDialog on the current activity holding the view's full text.
 */
package com.yr.view;

import android.view.View;

import com.yr.activity.BaseActivity;

final class RichTextLongClickListener implements View.OnLongClickListener {
    final RichTextView textView;


    RichTextLongClickListener(RichTextView textView) {
        this.textView = textView;
    }

    @Override
    public final boolean onLongClick(View view) {
        if (this.textView.linksHandled) {
            ConfirmDialog.create(BaseActivity.getCurrentActivity(), textView.getText().toString()).show();
        }
        // Returns true even when no dialog is shown, so every long press counts as consumed.
        return true;
    }

}
