/*
 * Updates a visitor's subscription list. It appends PARAM_REQ="aspts" to the Visitor path.
 */
package com.yr.smblog.api;

import android.net.Uri;

import com.yr.f.http.ApiListener;
import com.yr.smblog.request.RequestParam;

/**
 * 更新游客关注列表请求
 */
public final class UpdateVisitorRssListRequest extends ApiRequest {

	public UpdateVisitorRssListRequest(ApiListener listener) {
		super(ApiType.API_REQ_UPDATE_VISITOR_RSS_LIST, listener);
	}

	@Override
	public final Uri getBaseUri() {
		// Without this value the URI would match API_REQ_VISITOR_RSS_MBLOG's path exactly.
		return super.getBaseUri().buildUpon()
			.appendQueryParameter(RequestParam.PARAM_REQ.getValue(), "aspts")
			.build();
	}

}
