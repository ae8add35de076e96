/*
 * Click handler that opens the comment screen for one stored post through
 * MblogNavigator.openComment.
 */
package com.yr.smblog.adapter;

import android.content.Context;
import android.view.View;

import com.yr.activity.BaseActivity;
import com.yr.smblog.model.Mblog;

final class CommentClickListener implements View.OnClickListener {
	final MblogListAdapter adapter;
	final Context context;
	final Mblog mblog;

	CommentClickListener(MblogListAdapter adapter, Context context, Mblog mb) {
		this.adapter = adapter;
		this.context = context;
		this.mblog = mb;
	}

	@Override
	public void onClick(View arg0) {
		// The navigator needs a BaseActivity, so the click does nothing when the captured Context
		// is any other type.
		if (context instanceof BaseActivity) {
			MblogNavigator.openComment((BaseActivity) context, mblog);
		}
	}
}
