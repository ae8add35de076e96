/*
 * Fetches a topic's subtopics. The parameters must be a TopicCursorRequest.
 */
package com.yr.smblog.api;

import com.yr.f.http.ApiException;
import com.yr.f.http.ParamsProvider;
import com.yr.smblog.request.TopicCursorRequest;

/**
 * 话题的子话题列表
 */
public final class TopicSubtopicsRequest extends ApiRequest {

	public TopicSubtopicsRequest() {
		super(ApiType.API_REQ_TOPICSUBTOPICS, null);
	}

	@Override
	public final String buildRequestUrl(ParamsProvider params)
			throws ApiException {
		// Passing any other ParamsProvider throws ClassCastException.
		return super.buildRequestUrl((TopicCursorRequest)params, false);
	}

}
