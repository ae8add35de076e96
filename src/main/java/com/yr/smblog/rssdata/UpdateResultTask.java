package com.yr.smblog.rssdata;

import android.widget.Toast;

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
		String message = "";
		switch ((UpdateResult) data) {
		case UPDATE_SUCCESS:
			message = activity.getString(2131165256);
			break;
		case UPDATE_FAILED:
			message = activity.getString(2131165257);
			break;
		case UPDATE_REACH_MAX_LIMIT:
			message = String.format(
					activity.getString(2131165258),
					KeywordManager.getInstance().getMaxKeywords());
			break;
		case IS_ALREADY_UPDATING:
			message = activity.getString(2131165261);
			break;
		case WORD_TOO_LONG:
			message = activity.getString(2131165262);
			break;
		default:
			activity.logger.warn("Unexpected updateResult.");
			break;
		}
		activity.showLoading(false);
		DialogFactory.makeToastWithDuration(activity, message,
				Toast.LENGTH_SHORT).show();
		if (UpdateResult.UPDATE_SUCCESS.equals(data)) {
			activity.finish();
			activity.overridePendingTransition(2130968584,
					2130968585);
		}
	}
}
