/*
 * Shows a window anchored to the bottom of the screen where the user types a word to follow.
 * onCreate lays the content out at full display width, wires the input, clear and submit controls,
 * and opens the keyboard after a 300 ms delay. Submitting first asks KeywordManager whether the
 * word is already followed. A duplicate gets a toast and status 2. Otherwise the controls switch
 * to a progress state and the word goes to KeywordManager.addKeyword with a listener bound to this
 * activity.
 */
package com.yr.smblog.rssdata;

import android.os.Bundle;
import android.os.Handler;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import com.yr.activity.BaseActivity;
import com.yr.skin.SkinManager;
import com.yr.smblog.R;
import com.yr.smblog.dialog.DialogFactory;
import com.yr.smblog.feed.KeywordManager;

public class AddFollowWordActivity extends BaseActivity
{
    TextView submitButton;
    EditText wordInput;
    ImageView clearButton;
    ProgressBar progressBar;
    /**
     * Built at construction with a reference to this activity; onCreate attaches it to the submit
     * button.
     */
    private View.OnClickListener submitListener = new AddWordClickListener(this);

    void updateStatus(int resultCode)
    {
        // runOnUiThread runs the task at once when already on the main thread and posts it
        // otherwise, so this can be called from any thread.
        runOnUiThread(new SetResultTask(this, resultCode));
    }

    // Adds the entered word unless it is already followed
    void submitWord()
    {
        String word = this.wordInput.getText().toString();
        if (KeywordManager.getInstance().hasKeyword(word))
        {
            DialogFactory.makeToastWithDuration(this, getString(R.string.word_already_followed), Toast.LENGTH_SHORT).show();
            updateStatus(2);
        }
        else
        {
            // The spinner takes the place of the submit and clear buttons while the add request is
            // pending.
            this.progressBar.setVisibility(View.VISIBLE);
            this.submitButton.setVisibility(View.INVISIBLE);
            this.clearButton.setVisibility(View.GONE);
            KeywordManager.getInstance().addKeyword(word, new UpdateResultListener(this));
        }
    }

    @Override
    protected final void refreshSkin()
    {
        super.refreshSkin();
        // wordInput stays null until onCreate has looked up the views, so the background is only
        // set after that point.
        if (this.wordInput != null)
            this.wordInput.setBackgroundDrawable(SkinManager.getDrawable2(R.drawable.search_bar_title_edit_background));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        // Display.getWidth is in pixels; the inflated content gets this full width and a wrapping
        // height.
        int width = getWindowManager().getDefaultDisplay().getWidth();
        WindowManager.LayoutParams attributes = getWindow().getAttributes();
        // Gravity.BOTTOM pins the window to the bottom edge of the screen instead of centring it.
        attributes.gravity = Gravity.BOTTOM;
        getWindow().setAttributes(attributes);
        setContentView(LayoutInflater.from(this).inflate(R.layout.add_follow_word_activity, null), new ViewGroup.LayoutParams(width, ViewGroup.LayoutParams.WRAP_CONTENT));
        this.clearButton = ((ImageView)findViewById(R.id.add_follow_word_clear));
        this.submitButton = ((TextView)findViewById(R.id.add_follow_word_submit));
        this.wordInput = ((EditText)findViewById(R.id.add_follow_word_input));
        this.wordInput.addTextChangedListener(new FollowWordTextWatcher(this));
        this.wordInput.setOnKeyListener(new AddFollowWordKeyListener(this));
        this.submitButton.setOnClickListener(this.submitListener);
        this.progressBar = ((ProgressBar)findViewById(R.id.add_follow_word_progress));
        this.clearButton.setOnClickListener(new ClearTextClickListener(this));
        new Handler().postDelayed(new ShowKeyboardRunnable(this), 300L);
    }
}
