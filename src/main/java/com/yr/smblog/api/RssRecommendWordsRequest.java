/*
 * Fetches recommended subscription words. It appends PARAM_REQ="gsk" to the shared HotKeywords
 * path.
 */
package com.yr.smblog.api;

import android.net.Uri;

import com.yr.f.http.ApiListener;
import com.yr.smblog.request.RequestParam;

/**
 * 获取关注推荐词的请求
 */
public final class RssRecommendWordsRequest extends ApiRequest {

	public RssRecommendWordsRequest(ApiListener listener) {
		super(ApiType.API_REQ_RSSRECOMMENDWORDS, listener);
	}
	@Override
	public final Uri getBaseUri() {
		// Distinguishes this request from API_REQ_GET_SEARCH_TAGS, which uses the same path.
		return super.getBaseUri().buildUpon()
			.appendQueryParameter(RequestParam.PARAM_REQ.getValue(), "gsk")
			.build();
	}
}
