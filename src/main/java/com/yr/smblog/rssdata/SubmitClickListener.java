/*
 * Click listener that shows full-screen loading and then submits the adapter's current keyword
 * items to the keyword manager, passing the owning view along with them.
 */
package com.yr.smblog.rssdata;

import android.view.View;

import com.yr.smblog.feed.KeywordManager;

import java.util.List;

final class SubmitClickListener implements View.OnClickListener {
	final MySubscriptView owner;

	SubmitClickListener(MySubscriptView owner) {
		this.owner = owner;
	}

	@Override
	public final void onClick(View v) {
		owner.setFullScreenLoading(true);
		List keywords = owner.adapter.getItems();
		KeywordManager.getInstance().updateKeywords(keywords, owner);
	}
}
