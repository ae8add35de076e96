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
		SearchRequest req2 = new SearchRequest(request.getQuery());
		req2.setUser(request.getUser());
		req2.setFilterByFriends(request.getFilterByFriends());
		req2.setFilterByVideo(request.getFilterByVideo());
		req2.setFilterByTopic(request.getFilterByTopic());
		req2.clearSource();
		return super.buildRequestUrl(req2, false);
	}
}
