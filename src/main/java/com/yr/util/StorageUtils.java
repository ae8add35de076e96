/*
 * Holds the external storage path for saved images and checks whether that storage is usable.
 */
package com.yr.util;

import android.os.Environment;

/**
 * 外部存储
 */
public final class StorageUtils {
	/** 保存图片的目录, 以"/"结尾 */
	public static final String SAVE_DIR = Environment.getExternalStorageDirectory().getAbsolutePath()
			+ "/weiboreader/images/";

	private StorageUtils() {
	}

	/** 外部存储已挂载且可写 */
	public static boolean isAvailable() {
		// Only MEDIA_MOUNTED counts as usable; a read-only mount gives false.
		return Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState());
	}
}
