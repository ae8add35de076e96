package com.yr.pulltorefresh.library;

/**
 * The direction a pull-to-refresh view scrolls in.
 */
public enum Orientation {
	VERTICAL_SCROLL
}
