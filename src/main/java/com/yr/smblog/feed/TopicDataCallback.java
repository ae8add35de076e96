/*
 * Turns replies to a TopicDataObservable's request into observer notifications. A successful
 * response is cast to TopicMblogList, titled with the request's topic id and broadcast; an error
 * broadcasts its code as an Integer, so observers must check the payload type.
 */
package com.yr.smblog.feed;

import com.yr.f.http.ApiListener;
import com.yr.f.http.ApiResponse;
import com.yr.smblog.cache.TopicMblogList;

final class TopicDataCallback implements ApiListener {
    final TopicDataObservable owner;

    TopicDataCallback(TopicDataObservable topicDataObservable) {
        owner = topicDataObservable;
    }

    private synchronized void handleResult(ApiResponse resp) {

        // A null response notifies no one.
        if (resp != null) {
            TopicMblogList groupTopics = (TopicMblogList) resp;
            groupTopics.setTitle(owner.request.getTopicId());
            owner.setChanged();
            owner.notifyObservers(groupTopics);
        }
    }

    @Override
    public synchronized void onError(int errorCode) {
        owner.setChanged();
        owner.notifyObservers(Integer.valueOf(errorCode));
    }

    @Override
    public void onSuccess(Object data) {
        handleResult((ApiResponse) data);
    }
}
