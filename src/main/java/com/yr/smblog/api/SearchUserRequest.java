/*
 * User search request. It passes the caller's parser and listener to ApiRequest.
 */
package com.yr.smblog.api;

import com.yr.f.http.ApiListener;
import com.yr.smblog.parser.BaseResultParser;

/**
 * 查找微博达人的请求封装
 */
public final class SearchUserRequest extends ApiRequest {

	/**
	 * The superclass takes the parser before the listener.
	 */
	public SearchUserRequest(ApiListener listener, BaseResultParser parser) {
		super(ApiType.API_REQ_SEARCH_USER, parser, listener);
	}

}
