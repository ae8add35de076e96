/*
 * Fetches posts by their ids. The parameters must be a FetchMblogsRequest.
 */
package com.yr.smblog.api;

import com.yr.f.http.ApiException;
import com.yr.f.http.ParamsProvider;
import com.yr.smblog.request.FetchMblogsRequest;

/**
 * 根据ID获取微博列表的请求封装
 */
public final class MblogsByIdsRequest extends ApiRequest {

	public MblogsByIdsRequest() {
		super(ApiType.API_REQ_GETMBLOGSBYIDS, null);
	}

	@Override
	public final String buildRequestUrl(ParamsProvider params)
			throws ApiException {
		// Passing any other ParamsProvider throws ClassCastException.
		return super.buildRequestUrl((FetchMblogsRequest)params, false);
	}

}
