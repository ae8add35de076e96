package com.yr.login.res;

public final class DrawableIds {
	public final static int iconId = 2130837560;
}
