/*
 * A per-topic observable that holds a TopicMessagesRequest and a CachedRequester built over a
 * TopicMblogsRequest. reload cancels the request in progress and asks the loader for the current
 * request asynchronously, and TopicDataCallback notifies observers with the result. getTopics
 * returns whatever the loader has cached for the current request parameters.
 */
package com.yr.smblog.feed;

import com.yr.f.http.ApiListener;
import com.yr.smblog.api.TopicMblogsRequest;
import com.yr.smblog.cache.TopicMblogList;
import com.yr.smblog.request.TopicMessagesRequest;
import com.yr.smblog.cache2.CachedRequester;

final class TopicDataObservable extends StatefulObservable {
    final TopicCacheManager owner;
    private TopicMblogsRequest topicData = new TopicMblogsRequest();
    private CachedRequester loader = null;
    TopicMessagesRequest request = new TopicMessagesRequest();
    private ApiListener callback = new TopicDataCallback(this);

    public TopicDataObservable(TopicCacheManager topicCache, String topicId) {
        owner = topicCache;

        loader = new CachedRequester(topicData);
        // A new topic starts with a null sinceId until setParams changes it.
        request.setParams(topicId, null);
    }

    public void setParams(String topicId, String sinceId) {
        request.setParams(topicId, sinceId);
    }

    public void reload() {
        // The earlier request is cancelled first, so only the new one is active.
        topicData.cancel();
        loader.requestAsyncDefault(request, callback);
    }

    @Override
    protected synchronized void setChanged() {
        super.setChanged();
    }

    public TopicMblogList getTopics() {
        // Returns only what the loader has cached and starts no request.
        return (TopicMblogList) loader.getCached(request);
    }
}
