/*
 * Click handler for a post's single-image views. The view id decides whether the post's own first
 * image or the reposted original's first image opens in the image viewer. Views with any other id
 * do nothing.
 */
package com.yr.smblog.mblog;

import android.view.View;

import com.yr.smblog.R;
import com.yr.smblog.adapter.MblogNavigator;
import com.yr.smblog.model.ImageInfo;
import com.yr.smblog.model.Mblog;

final class SingleImageClickListener implements View.OnClickListener {
	final MblogActivity activity;

	final Mblog entry;

	SingleImageClickListener(MblogActivity activity, Mblog entry) {
		this.activity = activity;
		this.entry = entry;
	}

	@Override
	public final void onClick(View view) {
		ImageInfo image = null;
		switch (view.getId()) {
		case R.id.mblog_img_view:
			// get(0) requires the post's image list to hold at least one image.
			image = (ImageInfo) this.entry.getImages().get(0);
			break;
		case R.id.repost_img_view:
			// For a repost, the image comes from the original post, so getOriginalMblog() must
			// return a post that has images.
			image = (ImageInfo) this.entry.getOriginalMblog().getImages()
					.get(0);
			break;
		}

		if (image != null) {
			MblogNavigator.openImage(this.activity, view, image);
		}
	}
}
