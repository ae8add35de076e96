/*
 * Topic and keyword search request whose URL never carries the user id, because buildRequestUrl
 * passes needlogin false.
 */
package com.yr.smblog.api;

import com.yr.f.http.ApiException;
import com.yr.f.http.ParamsProvider;
import com.yr.smblog.request.SearchRequest;

/**
 * 根据话题和关键字搜索的请求
 */
public final class SearchMblogRequest extends ApiRequest {

	public SearchMblogRequest() {
		super(ApiType.API_SEARCH_MBLOG, null);
	}
	@Override
	public final String buildRequestUrl(ParamsProvider params) throws ApiException {
		SearchRequest request = (SearchRequest)params;
		// The copy carries the query, the user and the three filters, and only the copy has its
		// source cleared, so the caller's SearchRequest keeps its source.
		SearchRequest copy = new SearchRequest(request.getQuery());
		copy.setUser(request.getUser());
		copy.setFilterByFriends(request.getFilterByFriends());
		copy.setFilterByVideo(request.getFilterByVideo());
		copy.setFilterByTopic(request.getFilterByTopic());
		copy.clearSource();
		return super.buildRequestUrl(copy, false);
	}
}
