/*
 * Notification request whose URL is built from a DeviceIdRequest.
 */
package com.yr.smblog.api;

import com.yr.f.http.ApiException;
import com.yr.f.http.ApiListener;
import com.yr.f.http.ParamsProvider;
import com.yr.smblog.request.DeviceIdRequest;

/**
 * 获取消息请求 
 */
public final class NotificationRequest extends ApiRequest {
	public NotificationRequest(ApiListener listener) {
		super(ApiType.API_REQ_GET_NOTIFICATION, listener);
	}
	@Override
	public final String buildRequestUrl(ParamsProvider params)
			throws ApiException {
		// Passing any other ParamsProvider, including other device requests, throws
		// ClassCastException here.
		return super.buildRequestUrl((DeviceIdRequest)params, false);
	}
}
