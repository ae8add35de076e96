package com.yr.smblog.rssdata;

import android.view.View;

final class ClearTextClickListener implements View.OnClickListener {
	final AddFollowWordActivity topicView;

	ClearTextClickListener(AddFollowWordActivity topicView) {
		this.topicView = topicView;
	}

	@Override
	public final void onClick(View v) {
		topicView.wordInput.setText("");
	}
}
