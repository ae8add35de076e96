/*
 * Request that follows a Weibo user, reporting to the listener.
 */
package com.yr.smblog.api;

import com.yr.f.http.ApiListener;

/**
 * 关注新浪微博
 */
public final class WeiboFollowRequest extends ApiRequest {
	public WeiboFollowRequest(ApiListener listener) {
		super(ApiType.API_WeiboFollow, listener);
	}
}
