package com.yr.login.res;

public final class LayoutIds {
	public final static int loginLayoutId = 2130903053;

	public final static int bindLayoutId = 2130903058;

	public final static int accountLayoutId = 2130903087;
}
