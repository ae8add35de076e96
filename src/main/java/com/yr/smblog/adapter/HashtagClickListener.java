/*
 * Click handler for a keyword in text. It looks the item up by name in the KeywordManager
 * singleton and opens it with MblogNavigator.openRss.
 */
package com.yr.smblog.adapter;

import android.content.Context;
import android.view.View;

import com.yr.activity.BaseActivity;
import com.yr.smblog.feed.KeywordManager;
import com.yr.smblog.util.TextClickListener;

final class HashtagClickListener extends TextClickListener {
	final MblogListAdapter adapter;
	final Context context;

	HashtagClickListener(MblogListAdapter adapter, String keyword, Context context) {
		super(keyword);
		this.adapter = adapter;
		this.context = context;
	}

	@Override
	public void onClick(View arg0) {
		// The click is ignored unless the Context is a BaseActivity. The lookup result goes to
		// openRss without a null check.
		if (context instanceof BaseActivity) {
			MblogNavigator.openRss((BaseActivity) context,
					KeywordManager.getInstance().getItemByName(text), false);
		}
	}

}
