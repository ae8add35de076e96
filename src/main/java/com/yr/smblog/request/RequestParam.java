/*
 * Maps each request parameter constant to the short key string used in requests, read through
 * getValue. The request builders use these keys when filling a ParamMap.
 */
package com.yr.smblog.request;

public enum RequestParam {
    PARAM_TYPE("type"), PARAM_TOKEN("token"), PARAM_MAX_MATCHES("max_matches"),
    PARAM_REQ("r"), PARAM_USG("usg"), PARAM_TEXT("t"), PARAM_ENCODE("encode"),
    PARAM_CURSOR("c"), PARAM_LENGTH("l"), PARAM_IMAGES("iu"), PARAM_OPTION("op"),
    PARAM_MBLOG_ID("mbid"), PARAM_AUTHOR_ID("ud"),
    PARAM_PAGE("p"), PARAM_QUERY("q"),
    PARAM_APPDC("appdc"), PARAM_APPVS("appvs"), PARAM_DEVI("devi"), PARAM_APPREFL("refl"),
    PARAM_LOGTYPE("logtype"), PARAM_MSGTYPE("msgtype"), PARAM_ISMARK("f"),
    PARAM_FETCH_DOCID("fetch_docid"),
    PARAM_DVID("dvid"), PARAM_ATR("atr"), PARAM_EDSL("edsl"),
    PARAM_LASTUPDATETIME("upt"),
    PARAM_TOPICID("tid"),
    PARAM_CURSORTIME("cursortime"),
    PARAM_PRODTYPE("prodtype");
 
    /**
     * Set once by the constructor and never changed, so each constant always returns the same key.
     */
    private String value;
 
    private RequestParam(String paramValue) {
        value = paramValue;
    }
 
    public final String getValue() {
        return value;
    }
}
