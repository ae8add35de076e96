/*
 * Hot search tags request, created with no listener.
 */
package com.yr.smblog.api;

/**
 * 获取热门搜索请求
 */
public final class SearchTagsRequest extends ApiRequest {

	public SearchTagsRequest() {
		super(ApiType.API_REQ_GET_SEARCH_TAGS, null);
	}
}
