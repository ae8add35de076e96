/*
 * Click handler bound to one image view and row position; it forwards clicks to the owning
 * LoginTypeAdapter's item click listener with a null parent, the bound view, and the position
 * passed as both position and id.
 */
package com.yr.smblog.adapter;

import android.view.View;
import android.widget.ImageView;

final class LoginItemClickListener implements View.OnClickListener {

	// ·····Properties部分
	final LoginTypeAdapter	owner;
	final ImageView			view;
	final int				position;

	// ·····Constructors部分
	LoginItemClickListener(final LoginTypeAdapter owner, final ImageView view, final int position) {
		super();

		this.owner = owner;
		this.view = view;
		this.position = position;
	}

	// ·····Methods部分
	@Override
	public final void onClick(final View v) {
		this.owner.itemClickListener.onItemClick(null, this.view, this.position, this.position);
	}

}
