package com.yr.view;

/**
 * Listener to monitor link click events.
 * 
 */
public interface LinkClickListener {
    void onLinkClick(String type, String content);
}
