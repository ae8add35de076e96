/*
 * Searches topics by key, cursor and subtopic id through a CachedRequester wrapping a
 * TopicSubtopicsRequest, reusing one TopicCursorRequest for every search.
 */
package com.yr.smblog.feed;

import com.yr.f.http.ApiListener;
import com.yr.smblog.api.TopicSubtopicsRequest;
import com.yr.smblog.request.TopicCursorRequest;
import com.yr.smblog.cache2.CachedRequester;

public final class TopicSearchLoader {

    private TopicSubtopicsRequest topicHolder = null;
    private TopicCursorRequest request = null;
    private CachedRequester loader = null;

    public TopicSearchLoader() {
        topicHolder = new TopicSubtopicsRequest();
        request = new TopicCursorRequest();
        loader = new CachedRequester(topicHolder);
    }

    public void setCallback(ApiListener listener) {
        topicHolder.setListener(listener);
    }

    public void searchTopics(String key,
                             String cursor, String subtopicId) {
        // The earlier search is cancelled before the shared request's parameters are overwritten.
        topicHolder.cancel();

        request.setParams(key, cursor, subtopicId);
        // No listener is passed here, so results only arrive through the one that setCallback set
        // on topicHolder.
        loader.requestAsyncDefault(request, null);
    }
}
