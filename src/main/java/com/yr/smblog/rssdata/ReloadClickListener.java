/*
 * Click listener for the reload control. It shows full-screen loading and asks the keyword manager
 * to apply data, and ReloadCallback hides the loader when that finishes.
 */
package com.yr.smblog.rssdata;

import android.view.View;

import com.yr.smblog.feed.KeywordManager;

final class ReloadClickListener implements View.OnClickListener {
	final MySubscriptView owner;

	ReloadClickListener(MySubscriptView owner) {
		this.owner = owner;
	}
	@Override
	public final void onClick(View v) {
		owner.setFullScreenLoading(true);
		KeywordManager.getInstance().applyData(new ReloadCallback(this), true);
	}
}
