/*
 * Recommended-topics request that always builds its URL from a fresh LastUpdateRequest.
 */
package com.yr.smblog.api;

import com.yr.f.http.ApiException;
import com.yr.f.http.ParamsProvider;
import com.yr.smblog.request.LastUpdateRequest;

/**
 * 获取推荐话题列表的请求
 */
public final class RecommendTopicsRequest extends ApiRequest {

	public RecommendTopicsRequest() {
		super(ApiType.API_REQ_RECOMMEND_TOPICS, null);
	}
	@Override
	public final String buildRequestUrl(ParamsProvider params)
			throws ApiException {
		// The params argument is ignored entirely, so callers cannot change what is sent.
		return super.buildRequestUrl(new LastUpdateRequest(), false);
	}

}
