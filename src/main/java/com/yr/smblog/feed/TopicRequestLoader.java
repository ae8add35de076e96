/*
 * Fetches posts for a list of document ids: loadTopics cancels the pending MblogsByIdsRequest,
 * puts the ids into one reused FetchMblogsRequest and sends it, with results going to whichever
 * listener setCallback last set.
 */
package com.yr.smblog.feed;

import com.yr.f.http.ApiListener;
import com.yr.smblog.api.MblogsByIdsRequest;
import com.yr.smblog.request.FetchMblogsRequest;
import java.util.ArrayList;

public final class TopicRequestLoader {

    private MblogsByIdsRequest topicRequest = null;
    private FetchMblogsRequest recommendRequest = null;

    public TopicRequestLoader() {
        topicRequest = new MblogsByIdsRequest();
        recommendRequest = new FetchMblogsRequest();
    }

    public void setCallback(ApiListener listener) {
        topicRequest.setListener(listener);
    }

    public void loadTopics(ArrayList docIds) {
        topicRequest.cancel();
        recommendRequest.setDocIds(docIds);
        topicRequest.send(recommendRequest);
    }
}
