/*
 * Builds the af request parameters for one mblog, carrying an integer option and the mblog id,
 * both fixed at construction.
 */
package com.yr.smblog.request;

import com.yr.f.http.Param;
import com.yr.f.http.ParamMap;
import com.yr.f.http.ParamsProvider;

public final class OptionRequest implements ParamsProvider {

    private String mblogId;
    
    private int option;

    public OptionRequest(String mblogId, int option) {
        super();
        this.mblogId = mblogId;
        this.option = option;
    }

    @Override
    public final ParamMap getParams() {
        ParamMap params = new ParamMap();
        params.put(RequestParam.PARAM_REQ.getValue(), new Param("af"));
        // Both values become strings by concatenation with an empty string, so a null mblogId is
        // sent as the text null.
        params.put(RequestParam.PARAM_OPTION.getValue(), new Param("" + option));
        params.put(RequestParam.PARAM_MBLOG_ID.getValue(), new Param("" + mblogId));
        return params;
    }
}
