/*
 * Request that forwards a post, reporting to the given listener.
 */
package com.yr.smblog.api;

import com.yr.f.http.ApiListener;

/**
 * 转发接口请求
 */
public final class ForwardMblogRequest extends ApiRequest {
	public ForwardMblogRequest(ApiListener listener) {
		super(ApiType.API_REQ_FORWARD_MBLOG, listener);
	}
}
