/*
 * Handles the result of a feedback submission: in both cases it closes the progress dialog and
 * shows a short toast; on success it also reports RESULT_OK to the caller and finishes the
 * activity, while on error the screen stays open.
 */
package com.yr.smblog.setting;

import android.app.Activity;
import android.app.Dialog;
import android.widget.Toast;

import com.yr.f.http.ApiListener;
import com.yr.smblog.R;
import com.yr.smblog.dialog.DialogFactory;

final class FeedbackSubmitCallback implements ApiListener {
    private final FeedbackSubmitListener submitListener;
    private final Dialog progress;

    FeedbackSubmitCallback(FeedbackSubmitListener submitListener, Dialog progress) {
        this.submitListener = submitListener;
        this.progress = progress;
    }

    @Override
    public void onError(int errorCode) {
        progress.dismiss();
        Toast toast = DialogFactory.makeToastWithDuration(submitListener.activity,
                submitListener.activity.getString(R.string.info_failed_to_feedback),
                Toast.LENGTH_SHORT);
        toast.show();
    }

    @Override
    public void onSuccess(Object result) {
        progress.dismiss();
        Toast toast = DialogFactory.makeToastWithDuration(submitListener.activity,
                submitListener.activity.getString(R.string.info_succeed_to_feedback),
                Toast.LENGTH_SHORT);
        toast.show();
        // setResult has to come before finish for the launching activity to receive RESULT_OK.
        submitListener.activity.setResult(Activity.RESULT_OK);
        submitListener.activity.finish();
    }
}
