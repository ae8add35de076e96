/*
 * Shows the outcome of a keyword update on the owning MySubscriptView. It clears full-screen
 * loading and picks a message for the UpdateResult passed to the constructor. Data is rebound only
 * on success, and the message is then shown as a short toast.
 */
package com.yr.smblog.rssdata;

import android.widget.Toast;

import com.yr.util.AsyncTaskBase;
import com.yr.smblog.R;
import com.yr.smblog.dialog.DialogFactory;
import com.yr.smblog.feed.KeywordManager;
import com.yr.smblog.feed.UpdateResult;

final class UpdateResultHandler extends AsyncTaskBase {
	final MySubscriptView owner;

	UpdateResultHandler(MySubscriptView owner, UpdateResult result) {
		super(result);
		this.owner = owner;
	}

	@Override
	public final void run() {
		owner.setFullScreenLoading(false);
		String text = "";

		// data holds the UpdateResult that was handed to the superclass constructor.
		switch ((UpdateResult) data) {
		case UPDATE_SUCCESS:
			text = owner.context2.getString(R.string.rss_recommend_word_update_success);
			owner.bindTopicGroup(KeywordManager.getInstance().getKeywordData());
			break;
		case IS_ALREADY_UPDATING:
			text = owner.context2.getString(R.string.rss_recommend_word_updating);
			break;

		case UPDATE_REACH_MAX_LIMIT:
			text = owner.context2.getString(R.string.rss_recommend_word_update_to_max);
			break;
		case UPDATE_FAILED:
			text = owner.context2.getString(R.string.rss_recommend_word_update_fail);
			break;

		case WORD_TOO_LONG:
			text = owner.context2.getString(R.string.rss_recommend_word_too_long);
			break;
		// Any other value keeps the initial text.
		default:
			break;
		}

		owner.setFullScreenLoading(false);
		DialogFactory.makeToastWithDuration(owner.context2, text, Toast.LENGTH_SHORT).show();
	}
}
