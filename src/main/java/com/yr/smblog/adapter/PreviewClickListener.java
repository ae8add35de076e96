/*
 * Shows a MblogDetailDialog for the author of one post, passing where the clicked view sits on
 * screen.
 */
package com.yr.smblog.adapter;

import android.content.Context;
import android.graphics.Rect;
import android.view.View;

import com.yr.smblog.mblog.MblogDetailDialog;
import com.yr.smblog.model.Mblog;

final class PreviewClickListener implements View.OnClickListener {
	final MblogListAdapter adapter;
	final Context context;
	final Mblog mblog;

	PreviewClickListener(MblogListAdapter adapter, Context context, Mblog mb) {
		this.adapter = adapter;
		this.context = context;
		this.mblog = mb;
	}

	@Override
	public void onClick(View v) {
		// getGlobalVisibleRect fills rect with the clicked view's visible bounds in screen
		// coordinates. Unlike the other listeners, there is no BaseActivity check, so any Context
		// is used.
		Rect rect = new Rect();
		v.getGlobalVisibleRect(rect);
		MblogDetailDialog peopledialog = new MblogDetailDialog(
				context, mblog.getAuthor(), rect);
		peopledialog.show();
		 peopledialog.show();
	}
}
