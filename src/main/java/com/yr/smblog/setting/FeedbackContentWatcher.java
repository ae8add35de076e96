/*
 * Watches the feedback body field and shows an out-of-limit toast on each text change once it
 * holds 1000 or more characters; the text itself is left untouched.
 */
package com.yr.smblog.setting;

import android.text.Editable;
import android.text.TextWatcher;

import com.yr.smblog.R;
import com.yr.smblog.dialog.DialogFactory;
import com.yr.util.StringUtils;

final class FeedbackContentWatcher implements TextWatcher {
    private final SugFeedbackActivity activity;

    FeedbackContentWatcher(SugFeedbackActivity activity) {
        this.activity = activity;
    }

    @Override
    public void afterTextChanged(Editable s) {
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        String content = activity.feedbackInput.getEditableText().toString();
        if (!StringUtils.isEmpty(content)) {
            // The test is >=, so reaching exactly 1000 characters already warns. Each further
            // change at that length or more warns again, even though submit only rejects a
            // countChars result above 1000.
            if (content.length() >= 1000) {
                DialogFactory.makeToast(activity,
                        activity.getString(R.string.error_input_out_of_limit)).show();
            }
        }
    }
}
