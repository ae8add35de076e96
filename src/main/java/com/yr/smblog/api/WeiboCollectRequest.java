/*
 * Request that bookmarks a Weibo post, reporting to the listener.
 */
package com.yr.smblog.api;

import com.yr.f.http.ApiListener;

/**
 * 收藏新浪微博
 */
public final class WeiboCollectRequest extends ApiRequest {

	public WeiboCollectRequest(ApiListener listener) {
		super(ApiType.API_WeiboCollect, listener);
	}

}
