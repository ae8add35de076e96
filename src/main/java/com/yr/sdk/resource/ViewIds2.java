package com.yr.sdk.resource;

import com.yr.smblog.R;

public final class ViewIds2 {
	public static final int mainViewId = R.style.Animation_Popup;



}
