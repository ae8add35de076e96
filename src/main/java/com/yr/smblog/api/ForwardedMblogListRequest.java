/*
 * Request for the list of forwarded posts. It builds its URL only from a ForwardListRequest.
 */
package com.yr.smblog.api;

import com.yr.f.http.ApiException;
import com.yr.f.http.ApiListener;
import com.yr.f.http.ParamsProvider;
import com.yr.smblog.request.ForwardListRequest;

/**
 * 获取所有分享过的列表的请求封装
 */
public final class ForwardedMblogListRequest extends ApiRequest {

	public ForwardedMblogListRequest(ApiListener listener) {
		super(ApiType.API_FORWORDED_MBLOGLIST, listener);
	}

	@Override
	public final String buildRequestUrl(ParamsProvider params)
			throws ApiException {
		// Passing any other ParamsProvider throws ClassCastException here.
		return super.buildRequestUrl((ForwardListRequest)params, false);
	}
}
