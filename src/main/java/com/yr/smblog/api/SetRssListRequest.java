/*
 * Updates the user's subscription list. It shares its path with GetRssListRequest and differs by
 * PARAM_REQ="ups".
 */
package com.yr.smblog.api;

import android.net.Uri;

import com.yr.f.http.ApiListener;
import com.yr.smblog.request.RequestParam;

/**
 * 更新用户关注列表请求
 */
public final class SetRssListRequest extends ApiRequest {

	public SetRssListRequest(ApiListener listener) {
		super(ApiType.API_REQ_SET_RSS_LIST, listener);
	}

	@Override
	public final Uri getBaseUri() {
		// The query parameter is added on top of whatever URI the superclass returns.
		return super.getBaseUri().buildUpon()
			.appendQueryParameter(RequestParam.PARAM_REQ.getValue(), "ups")
			.build();
	}

}
