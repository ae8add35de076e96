/*
 * Version-check request. It appends PARAM_REQ="gvi" to the base URI and requires the parameters to
 * be a DeviceInfoRequest.
 */
package com.yr.smblog.api;

import android.net.Uri;

import com.yr.f.http.ApiException;
import com.yr.f.http.ApiListener;
import com.yr.f.http.ParamsProvider;
import com.yr.smblog.request.DeviceInfoRequest;
import com.yr.smblog.request.RequestParam;

/**
 * 检查APP版本更新请求
 */
public final class CheckVersionRequest extends ApiRequest {
	public CheckVersionRequest(ApiListener listener) {
		super(ApiType.API_REQ_CHECK_VERSION, listener);
	}
	@Override
	public final Uri getBaseUri() {
		return super.getBaseUri().buildUpon()
			.appendQueryParameter(RequestParam.PARAM_REQ.getValue(), "gvi")
			.build();
	}
	@Override
	public final String buildRequestUrl(ParamsProvider params)
			throws ApiException {
		// Any other ParamsProvider makes this cast throw ClassCastException before a URL is built.
		return super.buildRequestUrl((DeviceInfoRequest)params, false);
	}
}
