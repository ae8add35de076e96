/*
 * Followers request built with a result parser and no listener.
 */
package com.yr.smblog.api;

import com.yr.smblog.parser.BaseResultParser;

/**
 * 得到关注列表请求
 */
public final class GetFollowersRequest extends ApiRequest {
	public GetFollowersRequest(BaseResultParser parser) {
		super(ApiType.API_REQ_GET_FOLLOWERS, parser, null);
	}
}
