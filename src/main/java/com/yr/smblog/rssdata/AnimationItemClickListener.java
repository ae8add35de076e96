/*
 * Callback for taps on an animation item view, returning whether the tap was handled.
 */
package com.yr.smblog.rssdata;

public interface AnimationItemClickListener {
	
	boolean onClick(AnimationItemView itemView);
}
