/*
 * Keeps AddFollowWordActivity's clear and submit buttons in step with its input text. An empty
 * field hides the clear button and turns submit into a dark cancel button; any text shows the
 * clear button and turns submit into a white confirm button.
 */
package com.yr.smblog.rssdata;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;

import com.yr.smblog.R;

final class FollowWordTextWatcher implements TextWatcher {

    final AddFollowWordActivity activity;

    FollowWordTextWatcher(AddFollowWordActivity activity) {
        super();
        this.activity = activity;
    }

    @Override
    public final void afterTextChanged(Editable s) {
        // Runs after every edit, so clearing the text by typing or by code switches the buttons
        // back at once.
        if (s.length() == 0) {
            activity.clearButton.setVisibility(View.GONE);
            activity.submitButton.setText(R.string.details_cancel);
            activity.submitButton.setTextColor(activity.getResources().getColor(
                R.color.i_title_black_dark));
        } else {
            activity.clearButton.setVisibility(View.VISIBLE);
            activity.submitButton.setText(R.string.add_follow_word_ok);
            activity.submitButton.setTextColor(activity.getResources().getColor(
                R.color.white));
        }
    }

    @Override
    public final void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public final void onTextChanged(CharSequence s, int start, int before, int count) {
    }

}
