/*
 * Singleton uncaught-exception handler that writes each crash as a UTF-8 text file in the crash
 * report directory, where LogSender.sendCrashLogs reads it. init stores the context, product info
 * and version used in the report. When enabled, init installs this object once as the default
 * handler and keeps the earlier handler. After the file is written, the crash is passed on to that
 * earlier handler.
 */
package com.yr.util;

import android.content.Context;
import android.os.Environment;

import com.yr.storage.ReportPaths;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.PrintWriter;
import java.io.StringWriter;

/**
 * 崩溃处理: 把未捕获异常写成崩溃文件, 由日志上报(LogSender)上传
 */
public final class PushManager implements Thread.UncaughtExceptionHandler {
	private static final PushManager instance = new PushManager();

	private Context context;
	private StringSupplier productInfo;
	private String appVersion;
	private Thread.UncaughtExceptionHandler previous;

	private PushManager() {
	}

	public static PushManager getInstance() {
		return instance;
	}

	public void init(Context context, StringSupplier productInfo, boolean crashHandlerEnabled, String appVersion) {
		this.context = context;
		this.productInfo = productInfo;
		this.appVersion = appVersion;
		// Checking against this stops a second init from storing this object as previous, which
		// would make uncaughtException call itself endlessly.
		if (crashHandlerEnabled && Thread.getDefaultUncaughtExceptionHandler() != this) {
			previous = Thread.getDefaultUncaughtExceptionHandler();
			Thread.setDefaultUncaughtExceptionHandler(this);
		}
	}

	@Override
	public void uncaughtException(Thread thread, Throwable ex) {
		writeCrashFile(thread, ex);
		// With no earlier handler, the method returns after writing the file and does nothing
		// more.
		if (previous != null) {
			previous.uncaughtException(thread, ex);
		}
	}

	private void writeCrashFile(Thread thread, Throwable ex) {
		StringWriter text = new StringWriter();
		PrintWriter pw = new PrintWriter(text);
		pw.println("time=" + StringUtils.getCurrentTimeString());
		pw.println("app_version=" + appVersion);
		// Wrapped because these lines depend on init: a RuntimeException here, such as one from a
		// null context or supplier, is written into the report and the stack trace is still
		// recorded.
		try {
			pw.println("device=" + new DeviceInfo(context).getInfo());
			pw.println(productInfo.getProductId());
		} catch (RuntimeException e) {
			pw.println("report info unavailable: " + e);
		}
		pw.println("thread=" + thread.getName());
		ex.printStackTrace(pw);
		pw.flush();

		File dir = new File(Environment.getExternalStorageDirectory() + ReportPaths.getCrashReportDir());
		FileOutputStream out = null;
		try {
			// If the directory cannot be created, the report is dropped.
			if (!dir.isDirectory() && !dir.mkdirs()) {
				return;
			}
			// Names follow crash_yyyyMMddHHmmssSSS.log, built from the current time to the
			// millisecond.
			out = new FileOutputStream(new File(dir, "crash_" + StringUtils.newFileName() + ".log"));
			out.write(text.toString().getBytes("UTF-8"));
		} catch (IOException e) {
			e.printStackTrace();
		} finally {
			IoUtils.closeQuietly(out);
		}
	}
}
