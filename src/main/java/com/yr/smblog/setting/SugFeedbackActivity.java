/*
 * Shows a feedback form: onCreate wires the feedback and contact inputs to text watchers and a
 * submit listener, and for a logged-in user fills the contact field with an account label and a
 * uid. Two static helpers support the form: countChars measures text with ASCII characters
 * weighted half, and getDefaultFeedback builds a default feedback body from an intent extra or
 * from app and device details.
 */
package com.yr.smblog.setting;

import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.yr.activity.BaseActivity;
import com.yr.login.LoginManager;
import com.yr.login.LoginPlatform;
import com.yr.skin.SkinManager;
import com.yr.smblog.AppConfig;
import com.yr.smblog.R;
import com.yr.util.DeviceInfo;
import com.yr.util.StringUtils;

public class SugFeedbackActivity extends BaseActivity {
    EditText feedbackInput = null;
    EditText contactInput = null;
    private ImageView submitButton = null;
    
    private TextView headerTitle;
    private View headerView;
    private View rootView;

    /**
     * Codes 1 to 126 add 0.5 and every other char, including 0 and 127, adds 1, then Math.round
     * rounds half up; for example "ab" plus one CJK character gives 0.5 + 0.5 + 1 = 2, and "abc"
     * gives 1.5, which rounds to 2.
     */
    public static int countChars(CharSequence sequence) {
        double count = 0;
        for (int i = 0; i < sequence.length(); i++) {
            char c = sequence.charAt(i);
            if (c > 0 && c < 127) {
                count += 0.5;
            } else {
                count++;
            }
        }
        return (int) Math.round(count);
    }

    // Text passed in by the caller, or else app version and device details
    static String getDefaultFeedback(SugFeedbackActivity activity) {
        // The DeviceInfo is built even when the extra is used; the fallback joins labelled
        // version, model and OS values with commas and ends with a trailing space.
        DeviceInfo deviceInfo = new DeviceInfo(activity);
        return StringUtils.isEmpty(activity.getIntent().getStringExtra("com.yr.smbolg.setting.userfeedback.edit_default"))
                ? activity.getString(R.string.feedback_app_version) + AppConfig.getAppVersion(activity) + ","
                        + activity.getString(R.string.feedback_device) + deviceInfo.getModel() + ","
                        + activity.getString(R.string.feedback_os) + deviceInfo.getOsVersion() + " "
                : activity.getIntent().getStringExtra("com.yr.smbolg.setting.userfeedback.edit_default");
    }

    @Override
    protected final void refreshSkin() {
        rootView.setBackgroundColor(SkinManager.getColorById(R.color.default_item_content_color));
        headerView.setBackgroundColor(SkinManager.getColorById(R.color.selected_color));
        headerTitle.setTextColor(SkinManager.getColorById(R.color.default_pressed_bg));
        
        // Only the contact field gets a hint color; the feedback field keeps its layout default.
        contactInput.setHintTextColor(SkinManager.getColorById(R.color.clarity_feed_gray_color));
        
        feedbackInput.setBackgroundDrawable(SkinManager.getDrawable2(R.drawable.item_selector));
        contactInput.setBackgroundDrawable(SkinManager.getDrawable2(R.drawable.item_selector));
        
        feedbackInput.setTextColor(SkinManager.getColorById(R.color.default_theme_text_color));
        contactInput.setTextColor(SkinManager.getColorById(R.color.default_theme_text_color));
    }
    
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.feed_back);
        
        rootView = findViewById(R.id.feedback_root);
        headerView = findViewById(R.id.feedback_header);

        feedbackInput = (EditText) findViewById(R.id.feed_back_title_input);
        contactInput = (EditText) findViewById(R.id.feed_back_content_input);
        submitButton = (ImageView) findViewById(R.id.feed_back_submit_feedback);
        headerTitle = (TextView) findViewById(R.id.feedback_title);
        feedbackInput.addTextChangedListener(new FeedbackContentWatcher(this));
        contactInput.addTextChangedListener(new FeedbackContactWatcher(this));

        // Platforms are tried in a fixed order (SINA, TENCENT, NETEASE, SOHU, YUNYUN) and the
        // first available one supplies the uid; if none is available, uid stays "" and the field
        // shows only the account label.
        if (LoginManager.isLoggedIn()) {
            String uid = "";
            if (LoginManager.isPlatformAvailable(LoginPlatform.SINA)) {
                uid = LoginManager.getUid(LoginPlatform.SINA);
            } else if (LoginManager.isPlatformAvailable(LoginPlatform.TENCENT)) {
                uid = LoginManager.getUid(LoginPlatform.TENCENT);
            } else if (LoginManager.isPlatformAvailable(LoginPlatform.NETEASE)) {
                uid = LoginManager.getUid(LoginPlatform.NETEASE);
            } else if (LoginManager.isPlatformAvailable(LoginPlatform.SOHU)) {
                uid = LoginManager.getUid(LoginPlatform.SOHU);
            } else if (LoginManager.isPlatformAvailable(LoginPlatform.YUNYUN)) {
                uid = LoginManager.getCurrentUid();
            }
            String showName = getString(R.string.user_account) + uid;
            contactInput.setText(showName);
        }
        // Attached last, after the fields and watchers, so every input is in place before a submit
        // is possible.
        submitButton.setOnClickListener(new FeedbackSubmitListener(this));
    }

    @Override
    protected void onResume() {
        super.onResume();
    }
}
