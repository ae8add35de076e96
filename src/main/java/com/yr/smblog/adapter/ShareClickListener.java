/*
 * Share button handler. It hands the post and its displayed text to MblogNavigator.openForward,
 * which opens the forward-selection screen with a prefilled draft.
 */
package com.yr.smblog.adapter;

import android.content.Context;
import android.view.View;

import com.yr.activity.BaseActivity;
import com.yr.smblog.model.Mblog;
import com.yr.smblog.util.TextClickListener;

final class ShareClickListener extends TextClickListener {
	final MblogListAdapter adapter;
	final Context context;
	final Mblog mblog;

	ShareClickListener(MblogListAdapter adapter, String text, Context context, Mblog mblog) {
		super(text);
		this.adapter = adapter;
		this.context = context;
		this.mblog = mblog;
	}



	@Override
	public void onClick(View arg0) {
		if (context instanceof BaseActivity) {
			// The text is the one stored by TextClickListener when the row was bound, so it is the
			// content as rendered then.
			MblogNavigator.openForward(((BaseActivity) context), mblog, text);
		}

	}

}
