/*
 * Grid item click handler that opens one post's whole image list through
 * MblogNavigator.openImageList, starting at the tapped cell.
 */
package com.yr.smblog.adapter;

import android.content.Context;
import android.view.View;
import android.widget.AdapterView;

import com.yr.activity.BaseActivity;
import com.yr.smblog.model.Mblog;

final class ImageGridItemClickListener implements AdapterView.OnItemClickListener {
	final MblogListAdapter adapter;
	final Context context;
	final Mblog mblog;

	ImageGridItemClickListener(MblogListAdapter adapter, Context context, Mblog mblog) {
		this.adapter = adapter;
		this.context = context;
		this.mblog = mblog;
	}



	@Override
	public void onItemClick(AdapterView<?> arg0, View itemView, int position, long arg3) {

		if (context instanceof BaseActivity) {
			// The grid's item position is passed unchanged as the start index, along with the
			// tapped view. Nothing happens outside a BaseActivity.
			MblogNavigator.openImageList((BaseActivity) context, itemView, mblog.getImages(), position);
		}

	}

}
