package com.yr.sdk.resource;

public final class ViewIds2 {
	public static final int mainViewId = 2131230720;



}
