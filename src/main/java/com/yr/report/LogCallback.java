/*
 * Callback that takes a log text to report, together with the ApiListener that receives the
 * outcome.
 */
package com.yr.report;

import com.yr.f.http.ApiListener;

/**
 * 上报一份日志文本, 结果交给 listener
 */
public interface LogCallback {
	void onLog(ApiListener l, String text);
}
