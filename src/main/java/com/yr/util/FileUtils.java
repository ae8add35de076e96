/*
 * File helpers: recursive clearing and sizing of directories, GIF detection by file header, and
 * reading an extension from a URL.
 */
package com.yr.util;

import android.content.Context;
import android.net.Uri;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;

/**
 * 文件辅助方法
 */
public final class FileUtils {

	private FileUtils() {
	}

	/** 外部缓存目录, 不可用时为null */
	public static File getExternalCacheDir(Context context) {
		return context.getExternalCacheDir();
	}

	/** 删除目录下的全部内容 */
	public static void clearDirectory(File dir) throws IOException {
		// A null listing means dir is not a directory or cannot be read, and this is reported as
		// an IOException.
		File[] files = dir.listFiles();
		if (files == null) {
			throw new IOException("Failed to list contents of " + dir);
		}
		for (File f : files) {
			if (f.isDirectory()) {
				// A directory's children are cleared first because File.delete fails on a
				// non-empty directory. The first failure throws and leaves the remaining entries
				// in place.
				clearDirectory(f);
			}
			if (!f.delete()) {
				throw new IOException("Unable to delete " + f);
			}
		}
	}

	/**
	 * Sums sizes recursively through getSize. A directory that cannot be listed counts as 0.
	 */
	public static long getDirectorySize(File dir) {
		long size = 0;
		File[] files = dir.listFiles();
		for (int i = 0; files != null && i < files.length; i++) {
			size += getSize(files[i]);
		}
		return size;
	}

	/** 文件或目录的大小 */
	public static long getSize(File file) {
		return file.isDirectory() ? getDirectorySize(file) : file.length();
	}

	/** 按文件头判断是否GIF */
	public static boolean isGif(File file) {
		byte[] head = new byte[4];
		InputStream in = null;
		try {
			in = new FileInputStream(file);
			// True only when all four first bytes are the ASCII text GIF8, which matches both
			// GIF87a and GIF89a headers. Files shorter than four bytes give false.
			return in.read(head) == 4 && "GIF8".equals(new String(head, "US-ASCII"));
		} catch (IOException e) {
			return false;
		} finally {
			IoUtils.closeQuietly(in);
		}
	}

	/** url中文件的扩展名(含"."), 没有时为"" */
	public static String getExtension(String url) {
		String name = url == null ? null : Uri.parse(url).getLastPathSegment();
		int dot = name == null ? -1 : name.lastIndexOf('.');
		return dot < 0 ? "" : name.substring(dot);
	}
}
