/*
 * Visitor subscription feed request. It rebuilds the caller's RecommendRequest with its last
 * argument forced to 0 and builds the URL with true, where the other overrides here pass false.
 */
package com.yr.smblog.api;

import com.yr.f.http.ApiException;
import com.yr.f.http.ParamsProvider;
import com.yr.smblog.request.RecommendRequest;

/**
 * 游客体验关注请求的封装
 */
public final class VisitorRssMblogRequest extends ApiRequest {

	public VisitorRssMblogRequest() {
		super(ApiType.API_REQ_VISITOR_RSS_MBLOG, null);
	}

	@Override
	public final String buildRequestUrl(ParamsProvider params)
			throws ApiException {
		// Null params throw NullPointerException at getSpid(). The caller's object is left
		// unchanged because a new one is built.
		RecommendRequest request = (RecommendRequest)params;
		// 以原请求的参数重新构造请求，最后一个参数置为0
		return super.buildRequestUrl(
				new RecommendRequest(
						request.getSpid(),
						request.getQuery(), 
						request.getSkipQuery(), 
						request.getCursorTime(), 
						0
				),
				true
		);
	}

}
