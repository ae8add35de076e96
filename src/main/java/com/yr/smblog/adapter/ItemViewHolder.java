/*
 * Caches the views of one list row together with the ContactItem it was created for. Its
 * package-private fields are filled by the code that builds the row.
 */
package com.yr.smblog.adapter;

import android.widget.ImageView;
import android.widget.TextView;

final class ItemViewHolder {

	// ·····Properties部分
	TextView		titleView;
	TextView		subtitleView;
	TextView		timeView;
	ImageView		avatarView;
	final ContactItem	adapter;

	// ·····Constructors部分
	ItemViewHolder(final ContactItem adapter) {
		super();

		this.adapter = adapter;
	}

}
