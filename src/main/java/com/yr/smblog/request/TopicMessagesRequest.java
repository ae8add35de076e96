/*
 * Holds the state of a gtmam request for a topic, with page length 10 and an optional last-update
 * time. The public constructor starts with an empty topic id and no time. setParams replaces both
 * through the same initParams path, which also resets the length to 10.
 */
package com.yr.smblog.request;

import com.yr.f.http.Param;
import com.yr.f.http.ParamMap;
import com.yr.util.StringUtils;

public final class TopicMessagesRequest implements BuildableRequest {

    private String topicId;

    private String lastUpdateTime;

    private int length;

    public TopicMessagesRequest() {
        this("");
    }

    private TopicMessagesRequest(String topicId) {
        initParams(topicId, null);
    }

    /**
     * Shared by the constructor and setParams, so the length is always 10. A call to setParams
     * overwrites any earlier time, including with null.
     */
    private void initParams(String topicId, String lastUpdateTime) {
        this.topicId = topicId;
        length = 10;
        this.lastUpdateTime = lastUpdateTime;
    }

    /**
     * upt is added only for a non-empty time; tid and l are always present.
     */
    @Override
    public final ParamMap getParams() {
        ParamMap params = new ParamMap();
        params.put(RequestParam.PARAM_REQ.getValue(), new Param("gtmam"));
        params.put(RequestParam.PARAM_TOPICID.getValue(), new Param(topicId));
        params.put(RequestParam.PARAM_LENGTH.getValue(), new Param("" + length));
        if (!StringUtils.isEmpty(lastUpdateTime)) {
            params.put(RequestParam.PARAM_LASTUPDATETIME.getValue(), new Param(lastUpdateTime));
        }
        return params;
    }

    public final void setParams(String topicId, String lastUpdateTime) {
        initParams(topicId, lastUpdateTime);
    }

    /**
     * Leaves out upt even when a time is stored, sending only r, tid and l.
     */
    @Override
    public final ParamMap buildParams() {
        ParamMap param = new ParamMap();
        param.put(RequestParam.PARAM_REQ.getValue(), new Param("gtmam"));
        param.put(RequestParam.PARAM_TOPICID.getValue(), new Param(topicId));
        param.put(RequestParam.PARAM_LENGTH.getValue(), new Param("" + length));
        return param;
    }

    public final String getTopicId() {
        return topicId;
    }
    
}
