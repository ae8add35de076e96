/*
 * Only regular files are counted and deleted; subdirectories and their contents are neither
 * counted nor removed.
 */
package com.yr.util;

import java.io.File;
import java.util.Arrays;
import java.util.Comparator;

/**
 * 清理日志目录: 从最旧的文件删起, 直到目录中文件总大小不超过限额
 */
public final class FileCleaner {

	private FileCleaner() {
	}

	/**
	 * @param limit 保留的总大小(KB), 0 表示全部删除
	 * @param dir 目录的绝对路径
	 */
	public static void cleanUp(long limit, String dir) {
		File[] files = new File(dir).listFiles();
		if (files == null) {
			return;
		}
		long total = 0;
		for (File file : files) {
			if (file.isFile()) {
				total += file.length();
			}
		}
		Arrays.sort(files, new Comparator<File>() {
			@Override
			public int compare(File a, File b) {
				return Long.compare(a.lastModified(), b.lastModified());
			}
		});
		for (File file : files) {
			// The limit is in KB: a limit of 100 allows 102400 bytes, and a limit of 0 deletes
			// every file that can be deleted.
			if (total <= limit * 1024) {
				break;
			}
			if (file.isFile()) {
				long size = file.length();
				// Only a successful delete lowers the total. A file that cannot be deleted is
				// skipped, and the next newer file is tried.
				if (file.delete()) {
					total -= size;
				}
			}
		}
	}
}
