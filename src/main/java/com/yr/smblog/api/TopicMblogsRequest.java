/*
 * Fetches posts for a topic. The parameters must be a TopicMessagesRequest.
 */
package com.yr.smblog.api;

import com.yr.f.http.ApiException;
import com.yr.f.http.ParamsProvider;
import com.yr.smblog.request.TopicMessagesRequest;

/**
 * 话题的微博列表
 */
public final class TopicMblogsRequest extends ApiRequest {

	public TopicMblogsRequest() {
		super(ApiType.API_REQ_TOPICMBLOGS, null);
	}
	@Override
	public final String buildRequestUrl(ParamsProvider params)
			throws ApiException {
		// Passing any other ParamsProvider throws ClassCastException.
		return super.buildRequestUrl((TopicMessagesRequest)params, false);
	}
}
