/*
 * Caches one news row's views and the NewsListAdapter that created it. NewsListAdapter.getView
 * stores it as the row's tag for reuse.
 */
package com.yr.smblog.adapter;

import android.widget.TextView;

import com.yr.view.RichTextView;
import com.yr.views.AutoDownloadImgView;

final class NewsViewHolder {

	// main_text
	RichTextView			contentView;
	TextView		titleView;
	TextView		timeView;
	AutoDownloadImgView	imageView;

	// ·····Properties部分
	final NewsListAdapter adapter;

	// ·····Constructors部分
	NewsViewHolder(final NewsListAdapter adapter) {
		super();

		this.adapter = adapter;
	}

}
