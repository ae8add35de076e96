/*
 * Lazily creates one shared manager that loads hot topics through a CachedRequester built on a
 * RecommendTopicsRequest. requestTopics stamps the single reused LastUpdateRequest with the
 * caller's time and starts an asynchronous load, while getTopics asks the same requester for its
 * cached value for that same request object, so both calls share that request's state.
 */
package com.yr.smblog.feed;

import com.yr.f.http.ApiListener;
import com.yr.smblog.api.RecommendTopicsRequest;
import com.yr.smblog.cache.SearchResult;
import com.yr.smblog.request.LastUpdateRequest;
import com.yr.smblog.cache2.CachedRequester;

public final class HotTopicsManager {
    private static HotTopicsManager instance = null;

    private RecommendTopicsRequest topicsData = null;
    private LastUpdateRequest searchRequest = null;
    private CachedRequester loader = null;

    private HotTopicsManager() {
        topicsData = new RecommendTopicsRequest();
        searchRequest = new LastUpdateRequest();
        loader = new CachedRequester(topicsData);
    }

    /**
     * get the shared instance
     */
    public synchronized static HotTopicsManager getInstance() {
        // Because the method is synchronized on the class, concurrent first callers cannot create
        // two instances.
        if (instance == null) {
            instance = new HotTopicsManager();
        }

        return instance;
    }

    /**
     * request hot topics
     *
     * @param listener   observer
     * @param updateTime prior updating time
     */
    public void requestTopics(ApiListener listener, String updateTime) {
        searchRequest.setLastUpdateTime(updateTime);
        loader.requestAsyncDefault(searchRequest, listener);
    }

    /**
     * get hot topics
     */
    public SearchResult getTopics() {
        return (SearchResult) loader.getCached(searchRequest);
    }

}
