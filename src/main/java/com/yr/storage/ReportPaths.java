/*
 * Builds report and log directory paths under a settable root; with the default root,
 * getCrashReportDir returns "/yunrang//yunrang//crash_report/".
 */
package com.yr.storage;

import com.yr.util.StringUtils;

public final class ReportPaths {
	private static String rootDir = "yunrang";

	public static String getCrashReportDir() {
		return "/yunrang/" + "/" + rootDir + "/" + "/crash_report/";
	}

	public static String getBehaviourReportDir() {
		return "/yunrang/" + "/" + rootDir + "/" + "/behaviour_report/";
	}

	public static String getLogDir() {
		return "/yunrang/" + "/" + rootDir + "/" + "/log/";
	}

	public static void setRootDir(String rootDir) {
		// Input that StringUtils.isEmpty reports as empty is ignored, which keeps the previous
		// root.
		if (!StringUtils.isEmpty(rootDir))
			ReportPaths.rootDir = rootDir;

	}
}
