/*
 * Applies a word update result to the add-word activity. Three failure results show a toast, hide
 * the progress bar and show the submit and clear buttons again. Reaching the maximum, success and
 * any other result go through updateStatus with codes 3, 1 and 0.
 */
package com.yr.smblog.rssdata;

import android.view.View;
import android.widget.Toast;

import com.yr.smblog.R;
import com.yr.smblog.dialog.DialogFactory;
import com.yr.smblog.feed.KeywordManager;
import com.yr.smblog.feed.UpdateResult;
import com.yr.util.AsyncTaskBase;

final class UpdateResultRunnable extends
		AsyncTaskBase {
	
	final UpdateResultListener owner;
	
	UpdateResultRunnable(UpdateResultListener owner, UpdateResult updateResult) {
		super(updateResult);
		this.owner = owner;
	}

	@Override
	public final void run() {
		switch ((UpdateResult) this.data) {
		case WORD_TOO_LONG:
			// The text is formatted with getMaxItems(), so the limit shown is read from the
			// keyword manager when the result arrives.
			DialogFactory.makeToastWithDuration(
					owner.activity,
					String.format(
							owner.activity.getString(R.string.word_too_long),
							KeywordManager.getInstance().getMaxItems()), Toast.LENGTH_SHORT).show();
			// These three visibility changes, repeated in the next two cases, return the form to
			// its editable state so the word can be changed and submitted again.
			owner.activity.progressBar.setVisibility(View.GONE);
			owner.activity.submitButton.setVisibility(View.VISIBLE);
			owner.activity.clearButton.setVisibility(View.VISIBLE);
			break;
		case IS_ALREADY_UPDATING:
			DialogFactory.makeToastFromResource(
					owner.activity, R.string.words_updating).show();
			owner.activity.progressBar.setVisibility(View.GONE);
			owner.activity.submitButton.setVisibility(View.VISIBLE);
			owner.activity.clearButton.setVisibility(View.VISIBLE);
			break;
		case UPDATE_FAILED:
			DialogFactory.makeToastWithDuration(
					owner.activity,
					owner.activity
							.getString(R.string.add_word_failed),
					Toast.LENGTH_SHORT).show();
			owner.activity.progressBar.setVisibility(View.GONE);
			owner.activity.submitButton.setVisibility(View.VISIBLE);
			owner.activity.clearButton.setVisibility(View.VISIBLE);
			break;
		case UPDATE_REACH_MAX_LIMIT:
			// No toast is shown here; updateStatus(3) alone handles this result.
			owner.activity.updateStatus(3);
			break;
		case UPDATE_SUCCESS:
			DialogFactory.makeToastWithDuration(
					owner.activity, owner.activity.getString(R.string.update_words_success),
					Toast.LENGTH_SHORT).show();
			// Success shows its toast first and then hands over to updateStatus(1).
			owner.activity.updateStatus(1);
			break;
		default:
			owner.activity.updateStatus(0);
			break;
		}
	}
}
