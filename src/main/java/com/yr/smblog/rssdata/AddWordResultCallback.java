/*
 * Receives the result of the add-keyword screen for a MySubscriptView. Result code 1 rebinds the
 * view to the keyword manager's current data, and code 3 shows a short toast built from a format
 * string filled with the maximum keyword count.
 */
package com.yr.smblog.rssdata;

import android.content.Intent;
import android.widget.Toast;

import com.yr.activity.ActivityResultListener;
import com.yr.smblog.R;
import com.yr.smblog.dialog.DialogFactory;
import com.yr.smblog.feed.KeywordManager;

final class AddWordResultCallback implements ActivityResultListener {
	final MySubscriptView owner;

	AddWordResultCallback(MySubscriptView owner) {
		this.owner = owner;
	}
	
	@Override
	public final void onActivityResult(int resultCode, Intent data) {
		// Result codes other than 1 and 3 do nothing.
		if (resultCode == 1) {
			owner.bindTopicGroup(KeywordManager.getInstance().getKeywordData());
		} else if (resultCode == 3) {
			String text = String.format(owner.context2.getString(R.string.rss_recommend_word_add_to_max), KeywordManager.getMaxKeywords());
			DialogFactory.makeToastWithDuration(owner.context2, text, Toast.LENGTH_SHORT).show();
		}
	}
}
