/*
 * Feedback request whose base URI targets the separate feedback host with no extra query
 * parameters, and whose URL is built without the user id.
 */
package com.yr.smblog.api;

import android.net.Uri;

import com.yr.f.http.ApiException;
import com.yr.f.http.ApiListener;
import com.yr.f.http.ParamsProvider;
import com.yr.smblog.ServerUrls;
import com.yr.smblog.request.FeedbackRequest;

/**
 * 意见反馈
 */
public final class SendFeedbackRequest extends ApiRequest {
	public SendFeedbackRequest(ApiListener listener) {
		super(ApiType.API_REQ_FEEDBACK, listener);
	}
	@Override
	public final Uri getBaseUri() {
		return buildUri(ServerUrls.scheme,
				ServerUrls.feedbackHostAndPort,
				ApiType.getPath(type));
	}

	@Override
	public final String buildRequestUrl(ParamsProvider params) throws ApiException {
		// Any provider other than FeedbackRequest fails here with ClassCastException.
		return super.buildRequestUrl((FeedbackRequest)params, false);
	}
}
