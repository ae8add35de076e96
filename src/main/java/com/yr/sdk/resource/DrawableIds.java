/*
 * Exposes three drawable resource IDs from the app's generated R class as public constants.
 */
package com.yr.sdk.resource;

import com.yr.smblog.R;

public final class DrawableIds {
	public static final int dialogFullHoloLight = R.drawable.dialog_full_holo_light;
	public static final int ratioButtonNormal = R.drawable.ratio_button_normal;
	public static final int ratioButtonSelected = R.drawable.ratio_button_selected;

}
