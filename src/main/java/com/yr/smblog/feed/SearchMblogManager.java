/*
 * Lazily created singleton that puts one CachedRequester around SearchMblogRequest. get reads only
 * the disk cache for a search, and fetch sends it asynchronously.
 */
package com.yr.smblog.feed;

import com.yr.f.http.ApiListener;
import com.yr.smblog.api.SearchMblogRequest;
import com.yr.smblog.cache.Draft;
import com.yr.smblog.cache2.CachedRequester;
import com.yr.smblog.request.SearchRequest;

public final class SearchMblogManager {
	private static SearchMblogManager instance = null;
	private SearchMblogRequest source = null;
	private CachedRequester cache = null;

	private SearchMblogManager() {
		this.source = new SearchMblogRequest();
		this.cache = new CachedRequester(this.source);
	}

	public synchronized static SearchMblogManager getInstance() {
		if (instance == null)
			instance = new SearchMblogManager();
		return instance;
	}

	public final Draft get(SearchRequest request) {
		return (Draft) this.cache.getCached(request);
	}

	public final void fetch(SearchRequest request, ApiListener listener) {
		// 1800000 ms is 30 minutes, much shorter than the one-week default the other managers use.
		long cacheTime = 1800000L;
		this.cache.requestAsync(request, cacheTime, listener);
	}

}
