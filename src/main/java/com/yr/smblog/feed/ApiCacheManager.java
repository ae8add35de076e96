/*
 * Keeps one lazily created CachedRequester wrapped around a SearchTagsRequest source and uses it
 * for hot-key requests. getCachedEntry returns what the requester already holds, cast to
 * ResultList. fetchEntry starts an asynchronous request through it.
 */
package com.yr.smblog.feed;

import com.yr.f.http.ApiListener;
import com.yr.smblog.api.SearchTagsRequest;
import com.yr.smblog.cache.ResultList;
import com.yr.smblog.cache2.CachedRequester;
import com.yr.smblog.request.HotKeysRequest;

public final class ApiCacheManager {
	private static ApiCacheManager instance = null;
	private SearchTagsRequest source = null;
	private CachedRequester cache = null;

	private ApiCacheManager() {
		this.source = new SearchTagsRequest();
		this.cache = new CachedRequester(this.source);
	}

	public synchronized static ApiCacheManager getInstance() {
		if (instance == null)
			instance = new ApiCacheManager();
		return instance;
	}

	public final ResultList getCachedEntry(HotKeysRequest request) {
		return (ResultList) this.cache.getCached(request);
	}

	public final void fetchEntry(HotKeysRequest request, ApiListener listener) {
		// 7200000 ms is two hours, the lifetime passed with each fetch.
		long cacheTime = 7200000L;
		this.cache.requestAsync(request, cacheTime, listener);
	}
}
