/*
 * Holds one RSS list row's link and views, bound to its owning adapter and position.
 */
package com.yr.smblog.adapter;

import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

final class RssListViewHolder extends IntHolder {
	String link;
	final RssListAdapter owner;
	View divider;
	TextView titleView;
	CheckBox checkBox;

	/**
	 * Only the owner is set here; link and views stay null until assigned.
	 */
	public RssListViewHolder(RssListAdapter owner, int position) {
		super(position);
		this.owner = owner;
	}
}
