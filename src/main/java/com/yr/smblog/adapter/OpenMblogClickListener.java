/*
 * Click handler that opens the detail view of one post through MblogNavigator.openMblog, passing
 * the adapter's keyword along.
 */
package com.yr.smblog.adapter;

import android.content.Context;
import android.view.View;

import com.yr.activity.BaseActivity;
import com.yr.smblog.model.Mblog;

final class OpenMblogClickListener implements View.OnClickListener {
	final MblogListAdapter adapter;
	final Context context;
	final Mblog mblog;

	OpenMblogClickListener(MblogListAdapter adapter, Context context, Mblog mblog) {
		this.adapter = adapter;
		this.context = context;
		this.mblog = mblog;
	}

	@Override
	public final void onClick(View v) {
		if (context instanceof BaseActivity) {
			// The keyword is read when the click happens, not when the listener is built, so it
			// reflects the adapter's current value.
			MblogNavigator.openMblog((BaseActivity) context, mblog, adapter.getKeyword());
		}
	}
}
