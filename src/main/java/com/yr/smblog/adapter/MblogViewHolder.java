/*
 * Per-row cache of child views stored in each list row's tag. The inherited integer holds the
 * position the row was last bound to, and themeVersion holds the skin index it was inflated under.
 * MblogListAdapter.getView fills these fields once per inflation and reads them on every bind.
 */
package com.yr.smblog.adapter;

import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;

import com.yr.view.RichTextView;
import com.yr.views.AutoDownloadImgView;
import com.yr.views.CustomImageView;

final class MblogViewHolder extends IntHolder {
	/**
	 * The adapter that created this holder.
	 */
	final MblogListAdapter owner;

	public MblogViewHolder(MblogListAdapter owner, int value) {
		super(value);
		this.owner = owner;
	}

	RichTextView textContent;
	AutoDownloadImgView image;
	GridView imageGrid;
	AutoDownloadImgView quoteImage;
	GridView quoteImageGrid;
	View shareButton;
	View commentButton;
	TextView dateText;
	TextView sourceText;
	TextView commentCountText;
	TextView repostCountText;
	ImageView sourceIcon;
	CustomImageView avatarView;
	TextView nameText;
	TextView timeText;
	ImageView badgeImage;
	TextView topicText;
	ViewGroup quoteImageContainer;
	RichTextView quoteText;
	View bottomDivider;
	View repostArea;
	/**
	 * Compared with SkinManager.getSkinIndex() in getView; a mismatch makes the row be inflated
	 * again.
	 */
	int themeVersion;
}
