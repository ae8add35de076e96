package com.yr.sdk.resource;

import com.yr.smblog.R;

public final class DrawableIds {
	public static final int iconDrawable = R.drawable.dialog_full_holo_light;
	public static final int logoDrawable = R.drawable.ratio_button_normal;
	public static final int badgeDrawable = R.drawable.ratio_button_selected;

}
