/*
 * Log upload request. It only sends when it is given a LogRequest.
 */
package com.yr.smblog.api;

import com.yr.f.http.ApiListener;
import com.yr.f.http.ParamsProvider;
import com.yr.smblog.request.LogRequest;

/**
 * 日志上报
 */
public final class ReportLogRequest extends ApiRequest {
	
	public ReportLogRequest(ApiListener listener) {
		super(ApiType.API_REQ_REPORT_LOG, listener);
	}
	
	@Override
	public final void send(ParamsProvider params) {
		LogRequest logRequest = (LogRequest)params;
		// Null params send nothing. A non-LogRequest throws ClassCastException on the cast above.
		if (null != logRequest) super.send(logRequest);
	}

}
