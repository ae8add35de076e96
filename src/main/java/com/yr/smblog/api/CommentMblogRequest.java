/*
 * Request that posts a comment, reporting to the given listener.
 */
package com.yr.smblog.api;

import com.yr.f.http.ApiListener;

/**
 * 评论接口请求
 */
public final class CommentMblogRequest extends ApiRequest {
	public CommentMblogRequest(ApiListener listener) {
		super(ApiType.API_REQ_COMMENT_MBLOG, listener);
	}
}
