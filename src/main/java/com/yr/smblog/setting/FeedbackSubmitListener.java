/*
 * Handles the feedback submit button. It validates the trimmed feedback text, then builds a
 * FeedbackRequest with that text and the result of SugFeedbackActivity.getDefaultFeedback, a JSON
 * list of the user's available login platforms, and the contact the user typed. It then shows a
 * progress dialog and sends the request, passing the dialog and this listener to
 * FeedbackSubmitCallback. A failed check only shows a toast and sends nothing.
 */
package com.yr.smblog.setting;

import android.app.Dialog;
import android.view.View;
import android.widget.Toast;

import com.yr.login.LoginManager;
import com.yr.login.LoginPlatform;
import com.yr.smblog.R;
import com.yr.smblog.api.SendFeedbackRequest;
import com.yr.smblog.request.FeedbackRequest;
import com.yr.smblog.dialog.DialogFactory;
import com.yr.view.dialog.DialogBuilder;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

final class FeedbackSubmitListener implements View.OnClickListener {
    final SugFeedbackActivity activity;

    FeedbackSubmitListener(SugFeedbackActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        String content = activity.feedbackInput.getEditableText().toString().trim();
        // Because the text was trimmed first, input made only of whitespace is rejected as empty
        // here.
        if (content == null || content.length() == 0) {
            Toast toast = DialogFactory.makeToastWithDuration(activity,
                    activity.getString(R.string.error_input_empty), Toast.LENGTH_SHORT);
            toast.show();
        } else {
            int sugLimit = 1000;
            // Length is measured with SugFeedbackActivity.countChars, not String.length. Only a
            // count above 1000 is rejected; exactly 1000 passes, since 1000 - 1000 = 0.
            if (sugLimit - SugFeedbackActivity.countChars(content) < 0) {
                Toast toast = DialogFactory.makeToastWithDuration(activity,
                        activity.getString(R.string.feedback_too_long),
                        Toast.LENGTH_SHORT);
                toast.show();
                return;
            }
            String contactContent = activity.contactInput.getEditableText().toString();
            // The state is synced first so that isLoggedIn and the per-platform queries below read
            // its result.
            LoginManager.syncState();
            boolean logined = LoginManager.isLoggedIn();
            // Stays empty when the user is not logged in, so the request then carries an empty
            // contact string.
            String contact = "";
            if (logined) {
                JSONArray array = new JSONArray();
                for (LoginPlatform p : LoginPlatform.values()) {
                    JSONObject item = new JSONObject();
                    // The YUNYUN entry takes its id from getCurrentUid and has no user_name. Every
                    // other platform sends its own uid and nickname.
                    if (p == LoginPlatform.YUNYUN) {
                        if (LoginManager.isPlatformAvailable(LoginPlatform.YUNYUN)) {
                            try {
                                item.put("blog_type", String.valueOf(p.getCode()));
                                item.put("user_id", LoginManager.getCurrentUid() + "");
                            } catch (JSONException e) {
                                e.printStackTrace();
                            }
                        }
                    } else {
                        if (LoginManager.isPlatformAvailable(p)) {
                            try {
                                item.put("blog_type", String.valueOf(p.getCode()));
                                item.put("user_id", LoginManager.getUid(p));
                                item.put("user_name", LoginManager.getNickname(p));
                            } catch (JSONException e) {
                                e.printStackTrace();
                            }
                        }
                    }
                    // An unavailable platform leaves its object empty, so it is skipped. A
                    // logged-in user with no available platform therefore sends "[]". A
                    // JSONException after blog_type is put still leaves a partial object that gets
                    // added.
                    if (item.length() == 0)
                        continue;
                    array.put(item);
                }
                contact = array.toString();
            }
            FeedbackRequest request = new FeedbackRequest();
            // The subject is always blank. For input "app crashes", the text becomes "app crashes
            // (" + getDefaultFeedback result + ")".
            request.subject = "";
            request.text = content + " (" + SugFeedbackActivity.getDefaultFeedback(activity) + ")";
            request.setContact(contact);
            request.setUserInputContact(contactContent);
            Dialog progress = DialogBuilder.createProgressDialog(activity, "");
            progress.show();
            new SendFeedbackRequest(new FeedbackSubmitCallback(this, progress))
                    .send(request);
        }
    }
}
