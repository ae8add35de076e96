package com.yr.smblog.adapter;

import android.content.Context;
import android.view.View;

import com.yr.activity.BaseActivity;
import com.yr.smblog.model.Mblog;
import com.yr.smblog.util.TextClickListener;

final class MentionClickListener extends TextClickListener {
	final MblogListAdapter adapter;
	final Context context;
	final Mblog mblog;

	MentionClickListener(MblogListAdapter adapter, String keyword, Context context, Mblog mblog) {
		super(keyword);
		this.adapter = adapter;
		this.context = context;
		this.mblog = mblog;
	}



	@Override
	public void onClick(View arg0) {
		if (context instanceof BaseActivity) {
			MblogNavigator.openForward(((BaseActivity) context), mblog, text);
		}

	}

}
