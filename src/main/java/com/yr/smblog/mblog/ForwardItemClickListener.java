/*
 * Opens the image list for a tapped item, using the images of the entry's original mblog rather
 * than the entry itself.
 */
package com.yr.smblog.mblog;

import android.view.View;
import android.widget.AdapterView;

import com.yr.smblog.adapter.MblogNavigator;
import com.yr.smblog.model.Mblog;

final class ForwardItemClickListener implements AdapterView.OnItemClickListener {
	final MblogActivity activity;

	final Mblog entry;

	ForwardItemClickListener(MblogActivity activity, Mblog entry) {
		this.activity = activity;
		this.entry = entry;
	}

	@Override
	public final void onItemClick(AdapterView parent, View view, int position,
								  long id) {
		// The clicked view and position go to the navigator unchanged, together with that image
		// list.
		MblogNavigator.openImageList(this.activity, view, this.entry
				.getOriginalMblog().getImages(), position);
	}
}
