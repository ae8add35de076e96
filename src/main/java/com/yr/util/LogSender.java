/*
 * send reads each regular file in a report directory as UTF-8 and hands the text to the
 * LogCallback along with a DeleteOnSuccess listener, so a file is removed only after its upload
 * succeeds. Empty files are deleted at once. Unreadable files are skipped and stay on disk for a
 * later run.
 */
package com.yr.util;

import android.os.Environment;

import com.yr.f.http.ApiListener;
import com.yr.report.LogCallback;
import com.yr.storage.ReportPaths;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;

/**
 * 日志上报: 读出外部存储下的崩溃/行为日志文件, 逐个交给 LogCallback 上传, 上传成功后删除文件
 */
public final class LogSender {

	private LogSender() {
	}

	public static void sendCrashLogs(LogCallback callback) {
		send(ReportPaths.getCrashReportDir(), callback);
	}

	public static void sendBehaviourLogs(LogCallback callback) {
		send(ReportPaths.getBehaviourReportDir(), callback);
	}

	private static void send(String dir, LogCallback callback) {
		// The directory string is appended directly to the storage root path, so it must begin
		// with a path separator.
		File[] files = new File(Environment.getExternalStorageDirectory() + dir).listFiles();
		// A missing or unreadable directory means there is nothing to send.
		if (files == null) {
			return;
		}
		for (File file : files) {
			if (!file.isFile()) {
				continue;
			}
			String text = read(file);
			if (text == null) {
				continue;
			}
			if (text.length() == 0) {
				file.delete();
			} else {
				callback.onLog(new DeleteOnSuccess(file), text);
			}
		}
	}

	/**
	 * Returns null on any read error, and send then skips that file.
	 */
	private static String read(File file) {
		FileInputStream in = null;
		try {
			in = new FileInputStream(file);
			ByteArrayOutputStream out = new ByteArrayOutputStream();
			IoUtils.copy(in, out);
			return out.toString("UTF-8");
		} catch (IOException e) {
			e.printStackTrace();
			return null;
		} finally {
			IoUtils.closeQuietly(in);
		}
	}

	/**
	 * 上传成功后删除日志文件, 失败则保留待下次上传
	 */
	private static final class DeleteOnSuccess implements ApiListener {
		private final File file;

		DeleteOnSuccess(File file) {
			this.file = file;
		}

		@Override
		public void onSuccess(Object response) {
			file.delete();
		}

		@Override
		public void onError(int errorCode) {
		}
	}
}
