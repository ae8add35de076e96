/*
 * Holds the generated id of the popup animation style.
 */
package com.yr.sdk.resource;

import com.yr.smblog.R;

public final class StyleIds {
	public static final int animationPopup = R.style.Animation_Popup;



}
