/*
 * Request for an author's detail page, created with no listener.
 */
package com.yr.smblog.api;

/**
 * 作者首页请求的封装
 */
public final class AuthorDetailRequest extends ApiRequest {
	public AuthorDetailRequest() {
		super(ApiType.API_AUTHOR_DETAIL, null);
	}
}
