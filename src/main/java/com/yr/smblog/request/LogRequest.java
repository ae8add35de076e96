/*
 * Builds the request parameters for uploading log text: the log type code, a gzip encoding flag
 * and the text itself.
 */
package com.yr.smblog.request;

import com.yr.f.http.Param;
import com.yr.f.http.ParamMap;
import com.yr.f.http.ParamsProvider;
import com.yr.log.LogType;

public final class LogRequest implements ParamsProvider {

    private LogType logType;
    
    /**
     * Always true after construction, so getParams always adds the gzip encoding parameter.
     */
    private boolean gzipEnabled;
    
    private String text;

    public LogRequest(LogType type, String text) {
        super();
        this.logType = type;
        this.text = text;
        gzipEnabled = true;
    }

    @Override
    public final ParamMap getParams() {
        ParamMap params = new ParamMap();
        // The type is sent as its numeric code in string form.
        params.put(RequestParam.PARAM_LOGTYPE.getValue(), new Param(
                String.valueOf(logType.getCode())));
        if (gzipEnabled) {
            params.put(RequestParam.PARAM_ENCODE.getValue(), new Param("gzip"));
        }
        params.put(RequestParam.PARAM_TEXT.getValue(), new Param(text, true));
        return params;
    }
}
