/*
 * Real-time log upload request, built with the single-argument constructor.
 */
package com.yr.smblog.api;

/*
 * 实时日志上报
 */
public final class RealtimeLogRequest extends ApiRequest {
	public RealtimeLogRequest() {
		super(ApiType.API_REQ_REALTIME_LOG);
	}
	
}
