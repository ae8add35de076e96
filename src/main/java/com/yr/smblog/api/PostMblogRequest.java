/*
 * Request that publishes a new post, reporting to the given listener.
 */
package com.yr.smblog.api;

import com.yr.f.http.ApiListener;

/**
 * 发布微博的请求
 */
public final class PostMblogRequest extends ApiRequest {

	public PostMblogRequest(ApiListener listener) {
		super(ApiType.API_REQ_POST_MBLOG, listener);
	}
}
