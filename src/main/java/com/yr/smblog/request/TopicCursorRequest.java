/*
 * Holds the state of a gcht request for one topic: topic id, cursor, optional last-update time and
 * page length. setParams fills these and fixes the length at 10. Before setParams is called, the
 * length is 0 and the strings are null.
 */
package com.yr.smblog.request;

import com.yr.f.http.Param;
import com.yr.f.http.ParamMap;
import com.yr.util.StringUtils;

public final class TopicCursorRequest implements BuildableRequest {

    private String topicId;

    private String lastUpdateTime;

    private String cursor;

    private int length;

    /**
     * Always sends r, tid, c and l, and adds upt only when a non-empty last-update time was set.
     */
    @Override
    public final ParamMap getParams() {
        ParamMap params = new ParamMap();
        params.put(RequestParam.PARAM_REQ.getValue(), new Param("gcht"));
        params.put(RequestParam.PARAM_TOPICID.getValue(), new Param(topicId));
        params.put(RequestParam.PARAM_CURSOR.getValue(), new Param(cursor));
        params.put(RequestParam.PARAM_LENGTH.getValue(), new Param("" + length));
        if (!StringUtils.isEmpty(lastUpdateTime)) {
            params.put(RequestParam.PARAM_LASTUPDATETIME.getValue(), new Param(lastUpdateTime));
        }
        return params;
    }

    public final void setParams(String topicId, String lastTime, String cursor) {
        this.topicId = topicId;
        length = 10;
        this.lastUpdateTime = lastTime;
        this.cursor = cursor;
    }

    /**
     * Same as getParams, except that it never includes upt, even when a last-update time is
     * stored.
     */
    @Override
    public final ParamMap buildParams() {
        ParamMap param = new ParamMap();
        param.put(RequestParam.PARAM_REQ.getValue(), new Param("gcht"));
        param.put(RequestParam.PARAM_TOPICID.getValue(), new Param(topicId));
        param.put(RequestParam.PARAM_CURSOR.getValue(), new Param(cursor));
        param.put(RequestParam.PARAM_LENGTH.getValue(), new Param("" + length));
        return param;
    }
}
