/*
 * Grid adapter that shows one downloadable image view per URL. New cells get the configured size,
 * a skin placeholder and FIT_XY scaling; recycled cells keep those settings and only receive a new
 * URL.
 */
package com.yr.smblog.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.yr.skin.SkinManager;
import com.yr.smblog.R;
import com.yr.view.ControllableDownloadImageView;

import java.util.ArrayList;

/**
 * 图片网格数据适配器
 * 
 */
public final class ImageGridAdapter extends BaseAdapter {

	private Context		context		= null;
	private ArrayList<String>	imageUrls	= new ArrayList<String>();
	/**
	 * Both default to MATCH_PARENT; only height has a setter, and it affects only cells created
	 * afterwards.
	 */
	private int			height		= ViewGroup.LayoutParams.MATCH_PARENT;
	private int			width		= ViewGroup.LayoutParams.MATCH_PARENT;

	public ImageGridAdapter(Context context) {
		this.context = context;
	}

	public void setHeight(int height) {
		this.height = height;
	}

	public void setImageUrls(ArrayList<String> urls) {
		// Keeps the given list itself; getCount and getView read it directly.
		imageUrls = urls;
	}

	@Override
	public int getCount() {
		return imageUrls.size();
	}

	@Override
	public Object getItem(int paramInt) {
		// Returns the position, not the URL.
		return paramInt;
	}

	@Override
	public long getItemId(int paramInt) {
		return paramInt;
	}

	@Override
	public View getView(int position, View _view, ViewGroup parent) {
		ControllableDownloadImageView view = null;

		if (_view == null) {
			view = new ControllableDownloadImageView(this.context);
			view.setLayoutParams(new AbsListView.LayoutParams(width, height));
			view.setImageDrawable(SkinManager.getDrawable2(R.drawable.bg_feedimg_pattern));
			view.setScaleType(ImageView.ScaleType.FIT_XY);
		} else {
			view = (ControllableDownloadImageView) _view;
		}
		// Set on every bind so a recycled view switches to this position's image.
		view.setImageUrl(imageUrls.get(position));
		return view;
	}

}
