package com.yr.sdk.resource;

public final class DrawableIds {
	public static final int iconDrawable = 2130837554;
	public static final int logoDrawable = 2130837758;
	public static final int badgeDrawable = 2130837759;

}
