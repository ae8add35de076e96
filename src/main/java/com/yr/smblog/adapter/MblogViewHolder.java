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
	final MblogListAdapter owner;

	public MblogViewHolder(MblogListAdapter owner, int value) {
		super(value);
		this.owner = owner;
	}

	RichTextView textContent;
	AutoDownloadImgView imageOne;
	GridView imageGridOne;
	AutoDownloadImgView imageTwo;
	GridView imageGridTwo;
	View commentButton;
	View forwardButton;
	TextView dateText;
	TextView sourceText;
	TextView likeCountText;
	TextView repostCountText;
	ImageView avatarImage;
	CustomImageView avatarView;
	TextView nameText;
	TextView timeText;
	ImageView badgeImage;
	TextView topicText;
	ViewGroup quoteImageContainer;
	RichTextView quoteText;
	View bottomDivider;
	View repostArea;
	int themeVersion;
}
