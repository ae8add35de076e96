package com.yr.smblog.rssdata;

public interface ItemClickListener2 {
	
	boolean onClick(AnimationItemView itemView);
}
