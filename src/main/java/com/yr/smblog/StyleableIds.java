/*
 * Groups custom attribute ids into arrays for styled-attribute lookups. When an array is passed to
 * obtainStyledAttributes, each id's position becomes its index in the returned TypedArray, so
 * reordering or inserting ids shifts those indices.
 */
package com.yr.smblog;

public final class StyleableIds {
	
	public static final int[]	yrSwitchAttrs	= new int[] { R.attr.sl_bgDrawable, R.attr.sl_beginBgAlpha,
			R.attr.sl_endBgAlpha, R.attr.sl_triggerOffset, R.attr.sl_barHeight, R.attr.sl_windowClearFlag };
	public static final int[]	imageViewAttrs	= new int[] { R.attr.firstRgnHeight, R.attr.secondRgnWidth };
	public static final int[]	settingItemAttrs	= new int[] { R.attr.cropWidth, R.attr.cropHeight,
			R.attr.upperBackgroundRes, R.attr.upperBackgroundHeight, R.attr.leftBackgroundRes,
			R.attr.leftBackgroundWidth, R.attr.maxHeadCount };
}
