/*
 * Click handler that opens a post with the adapter's keyword and then marks a row view as pressed.
 * That row view is captured at construction and can differ from the clicked view.
 */
package com.yr.smblog.adapter;

import android.content.Context;
import android.view.View;

import com.yr.activity.BaseActivity;
import com.yr.smblog.model.Mblog;

final class QuoteClickListener implements View.OnClickListener {
	final MblogListAdapter adapter;
	final Context context;
	final Mblog mblog;
	final View itemView;

	QuoteClickListener(MblogListAdapter adapter, Context context, Mblog mblog, View itemView) {
		this.adapter = adapter;
		this.context = context;
		this.mblog = mblog;
		this.itemView = itemView;
	}

	@Override
	public void onClick(View v) {
		if (context instanceof BaseActivity) {
			MblogNavigator.openMblog((BaseActivity) context, mblog, adapter.keyword);
			// The pressed state is set only after navigation and only on the BaseActivity path.
			itemView.setPressed(true);
		}
	}
}
