/*
 * Holds process-wide, mutable style settings for list rows, each with a getter and setter: a theme
 * mode starting at -1, item and title heights, and three ARGB colors. applyRowStyle applies the
 * current item height and the normal or selected color to a view.
 */
package com.yr.smblog.feed;

import android.view.View;
import android.view.ViewGroup;

public final class ThemeConfig
{
	private static int themeMode = -1;
	
	public static int getThemeMode() 
	{
		return themeMode;
	}
	
	public static void setThemeMode(int mode) 
	{
		themeMode = mode;
	}
	// 条目的高度
	private static int itemHeight = 100;
	// item title高度
		private static int titleHeight = 100;
	// item 状态颜色
		private static int normalColor = 0xff5ecbd0;
		private static int selectedColor = 0xff8dd4d9;
		private static int pressedColor = 0xff257378;
	
	/**
	 * Returns false only for a null view. pressedColor and titleHeight are not used here.
	 */
	public static boolean applyRowStyle(View view, boolean isSelected)
	{
		boolean success = false;
		
		if (view != null)
		{
			success = true;
			
			ViewGroup.LayoutParams params = view.getLayoutParams();
			// The view must already have LayoutParams, or this throws. The height is written into
			// that existing params object.
			params.height = itemHeight;
			
			int bgColor = isSelected ? selectedColor : normalColor;
			view.setBackgroundColor(bgColor);	
		}
		
		return success;
	}
	
	
	public static int getItemHeight() {
		return itemHeight;
	}
	
	public static void setItemHeight(int height) {
		itemHeight = height;
	}
	
	public static int getTitleHeight() {
		return titleHeight;
	}
	
	public static void setTitleHeight(int height) {
		titleHeight = height;
	}
	
	public static int getNormalColor() {
		return normalColor;
	}
	
	public static void setNormalColor(int color) {
		normalColor = color;
	}
	
	public static int getSelectedColor() {
		return selectedColor;
	}
	
	public static void setSelectedColor(int color) {
		selectedColor = color;
	}
	
	public static int getPressedColor() {
		return pressedColor;
	}
	
	public static void setPressedColor(int color) {
		pressedColor = color;
	}
}
