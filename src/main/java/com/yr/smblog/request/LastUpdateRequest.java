/*
 * Supplies parameters for the glr request, which can carry a last-update time under upt.
 */
package com.yr.smblog.request;

import com.yr.f.http.Param;
import com.yr.f.http.ParamMap;
import com.yr.util.StringUtils;

public final class LastUpdateRequest implements BuildableRequest {

    private String lastUpdateTime = null;

    @Override
    public final ParamMap getParams() {
        ParamMap params = new ParamMap();
        params.put(RequestParam.PARAM_REQ.getValue(), new Param("glr"));
        // upt is sent only when a non-empty time was set through setLastUpdateTime. The field
        // starts null, so by default only r is sent.
        if (!StringUtils.isEmpty(lastUpdateTime)) {
            params.put(RequestParam.PARAM_LASTUPDATETIME.getValue(), new Param(lastUpdateTime));
        }
        return params;
    }

    public final void setLastUpdateTime(String lastUpdateTime) {
        this.lastUpdateTime = lastUpdateTime;
    }

    /**
     * Returns just the request name and leaves out upt even when a time was set.
     */
    @Override
    public final ParamMap buildParams() {
        ParamMap param = new ParamMap();
        param.put(RequestParam.PARAM_REQ.getValue(), new Param("glr"));
        return param;
    }
}
