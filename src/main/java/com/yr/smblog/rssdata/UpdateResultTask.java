/*
 * Shows the outcome of a keyword update on the recommended-words screen. It picks a message for
 * the result, hides the loading indicator and shows the message as a short toast. Only on success
 * does it close the screen with a push-right transition.
 */
package com.yr.smblog.rssdata;

import android.widget.Toast;

import com.yr.smblog.R;
import com.yr.smblog.dialog.DialogFactory;
import com.yr.smblog.feed.KeywordManager;
import com.yr.smblog.feed.UpdateResult;
import com.yr.util.AsyncTaskBase;

final class UpdateResultTask extends
		AsyncTaskBase {
	
	final RssRecommendWordsActivity activity;

	UpdateResultTask(RssRecommendWordsActivity activity, UpdateResult updateResult) {
		super(updateResult);
		this.activity = activity;
	}

	@Override
	public final void run() {
		// An unexpected result keeps this initial value and is only logged, but the toast below is
		// still shown.
		String message = "";
		switch ((UpdateResult) data) {
		case UPDATE_SUCCESS:
			message = activity.getString(R.string.update_words_success);
			break;
		case UPDATE_FAILED:
			message = activity.getString(R.string.update_words_failed);
			break;
		case UPDATE_REACH_MAX_LIMIT:
			// Formatted with getMaxKeywords(), while WORD_TOO_LONG below is shown unformatted.
			message = String.format(
					activity.getString(R.string.words_reach_max),
					KeywordManager.getInstance().getMaxKeywords());
			break;
		case IS_ALREADY_UPDATING:
			message = activity.getString(R.string.words_updating);
			break;
		case WORD_TOO_LONG:
			message = activity.getString(R.string.word_too_long);
			break;
		default:
			activity.logger.warn("Unexpected updateResult.");
			break;
		}
		activity.showLoading(false);
		DialogFactory.makeToastWithDuration(activity, message,
				Toast.LENGTH_SHORT).show();
		// Only success closes the screen; every other result leaves it open.
		if (UpdateResult.UPDATE_SUCCESS.equals(data)) {
			activity.finish();
			activity.overridePendingTransition(R.anim.push_right_in,
					R.anim.push_right_out);
		}
	}
}
