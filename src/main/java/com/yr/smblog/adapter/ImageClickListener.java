/*
 * Opens the first image of a post when one of two image views is clicked. The clicked view's id
 * picks the source: the post's own images or its original post's images. The choice goes to
 * MblogNavigator.openImage with the clicked view.
 */
package com.yr.smblog.adapter;

import android.content.Context;
import android.view.View;

import com.yr.activity.BaseActivity;
import com.yr.smblog.R;
import com.yr.smblog.model.ImageInfo;
import com.yr.smblog.model.Mblog;

final class ImageClickListener implements View.OnClickListener {
	final Mblog mblog;
	final Context context;
	final MblogListAdapter adapter;

	ImageClickListener(MblogListAdapter adapter, Mblog mblog, Context context) {
		this.mblog = mblog;
		this.context = context;
		this.adapter = adapter;
	}

	@Override
	public void onClick(View itemView) {
		ImageInfo imageInfo = null;
		// Any other view id leaves imageInfo null, so the click is ignored.
		switch (itemView.getId()) {
		case R.id.inner_img:
			if (mblog.getImages() != null && mblog.getImages().size() > 0) {
				imageInfo = mblog.getImages().get(0);
			}
			break;
		case R.id.coutime_img:
			if (mblog.getOriginalMblog().getImages() != null
					&& mblog.getOriginalMblog().getImages().size() > 0) {
				imageInfo = mblog.getOriginalMblog().getImages().get(0);
			}
			break;
		}

		// The click is also skipped when the chosen image list is null or empty, or the Context is
		// not a BaseActivity.
		if (imageInfo != null && context instanceof BaseActivity) {
			MblogNavigator.openImage((BaseActivity) context, itemView, imageInfo);
		}

	}
}
