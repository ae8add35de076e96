/*
 * Stream helpers for quiet closing and for copying one stream into another.
 */
package com.yr.util;

import java.io.Closeable;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * 流辅助方法
 */
public final class IoUtils {

	private IoUtils() {
	}

	/**
	 * A null argument is ignored and a failed close is swallowed, which suits finally blocks.
	 */
	public static void closeQuietly(Closeable c) {
		if (c != null) {
			try {
				c.close();
			} catch (IOException e) {
				// ignore
			}
		}
	}

	/**
	 * Copies in 8 KB chunks until end of stream and returns the total number of bytes. Neither
	 * stream is closed here.
	 */
	public static long copy(InputStream in, OutputStream out) throws IOException {
		byte[] buffer = new byte[8192];
		long count = 0;
		int n;
		while ((n = in.read(buffer)) != -1) {
			out.write(buffer, 0, n);
			count += n;
		}
		return count;
	}
}
