/*
 * Builds type, token and max_matches parameters for a given token, with type fixed at 1.
 */
package com.yr.smblog.request;

import com.yr.f.http.Param;
import com.yr.f.http.ParamMap;
import com.yr.f.http.ParamsProvider;
import com.yr.util.StringUtils;

public final class TokenRequest implements ParamsProvider {

    private String token;
    
    private int maxMatches;
    
    public TokenRequest(String token) {
        this.token = token;
        maxMatches = 5;
    }

    @Override
    public final ParamMap getParams() {
        // Returns null instead of a map when the token is null or empty, so callers must handle a
        // missing map. max_matches is always 5, the value set in the constructor.
        ParamMap params = null;
        if (!StringUtils.isEmpty(token)) {
            params = new ParamMap();
            params.put(RequestParam.PARAM_TYPE.getValue(), new Param("1"));
            params.put(RequestParam.PARAM_TOKEN.getValue(), new Param(token));
            params.put(RequestParam.PARAM_MAX_MATCHES.getValue(), new Param(Integer
                    .toString(maxMatches)));
        }
        return params;
    }
}
