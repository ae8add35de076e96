package com.yr.smblog.api;

/**
 * 游客体验关注请求的封装
 */
public final class VisitorRssMblogRequest extends ApiRequest {

	public VisitorRssMblogRequest() {
		super(ApiType.API_REQ_VISITOR_RSS_MBLOG, null);
	}

}
