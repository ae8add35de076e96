/*
 * Holds the drawable resource id used as the error image.
 */
package com.yr.login.res;

import com.yr.smblog.R;

public final class DrawableIds {
	public final static int iconId = R.drawable.error_image;
}
