/*
 * Wraps each crash log text in a CRASH_LOG request and sends it as a compressed POST, with the
 * given listener receiving the result of the upload.
 */
package com.yr.smblog.logger;

import com.yr.net.HttpMethod;
import com.yr.f.http.ApiListener;
import com.yr.report.LogCallback;
import com.yr.log.LogType;
import com.yr.smblog.api.ReportLogRequest;
import com.yr.smblog.request.LogRequest;

final class CrashLogCallback implements LogCallback {
	final ReportLogService service;

	CrashLogCallback(ReportLogService service) {
		this.service = service;
	}

	@Override
	public final void onLog(ApiListener l, String s) {
		(new ReportLogRequest(l)).send(
				new LogRequest(LogType.CRASH_LOG, s), true,
				HttpMethod.HTTP_METHOD_POST_COMPRESS);
	}
}
