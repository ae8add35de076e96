/*
 * A singleton that keeps one TopicDataObservable per topic key in a HashMap. Every public method
 * goes through getOrCreate, so an entry is made on first use, even by removeTopicObserver, and
 * entries are never removed. refreshTopics sets the request parameters and then reloads, and
 * results reach that topic's observers.
 */
package com.yr.smblog.feed;

import com.yr.log.Logger;
import com.yr.smblog.cache.TopicMblogList;
import java.util.HashMap;
import java.util.Map;
import java.util.Observer;

public final class TopicCacheManager {
    /**
     * shared instance of the topic cache
     */
    private static TopicCacheManager instance = null;
    private Map cacheMap = new HashMap();

    private TopicCacheManager() {
    }

    /**
     * get the shared instance
     */
    public synchronized static TopicCacheManager getInstance() {
        if (instance == null)
            instance = new TopicCacheManager();

        return instance;
    }

    /**
     * Returns the stored entry for key, or creates, stores and returns a new one.
     */
    private TopicDataObservable getOrCreate(String key) {
        TopicDataObservable value = (TopicDataObservable) cacheMap.get(key);
        if (value == null) {
            value = new TopicDataObservable(this, key);
            cacheMap.put(key, value);
        }
        return value;
    }

    /**
     * get conversation object for specific topic
     */
    public TopicMblogList getTopics(String key) {
        return getOrCreate(key).getTopics();
    }

    /**
     * get recommend topics from net
     */
    public void refreshTopics(String topicId, String sinceId) {
        // Appending "" makes a null sinceId log as "null".
        Logger.info("getRecommendTopicsFromNet lastUpdateTime = ", sinceId + "");

        // Parameters are set before reload, so the request carries the new sinceId.
        getOrCreate(topicId).setParams(topicId, sinceId);
        getOrCreate(topicId).reload();
    }

    /**
     * add observer for the given topic
     */
    public void addTopicObserver(String key, Observer o) {
        getOrCreate(key).addObserver(o);
    }

    /**
     * get topic model
     */
    public StatefulObservable getTopicModel(String topicId) {
        return getOrCreate(topicId);
    }

    public void removeTopicObserver(String key, Observer o) {
        getOrCreate(key).deleteObserver(o);
    }
}
