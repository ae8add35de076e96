package com.yr.login.res;

public final class ViewIds {
	public final static int labelId = 2131034128;
	public final static int okButtonId = 2131034125;
	public final static int cancelButtonId = 2131034126;
	public final static int checkBoxId = 2131034127;
}
