/*
 * Callbacks for scroll view state changes, each given the item index involved.
 */
package com.yr.smblog.rssdata;

public interface PagerStateListener {
	
	public void onRefresh(int index);
	public void onShrinkStart(int index);
	public void onExpanded(int index);
	public void onCollapsed(int index);
	
}
