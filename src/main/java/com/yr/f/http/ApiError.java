package com.yr.f.http;

public enum ApiError {

    /** 解析设备信息错误 */
    API_ERR_PARSE_DEV(-1, "API error parse device info error"),

    /** 解析请求头错误 */
    API_ERR_PARSE_HEADER(-2, "API error parse header error"),

    /** 更新提示,需要更新版本 */
    API_ERR_PARSE_UPDATE_REQUIRED(-3, "API error update required");

    /**
     * 错误码
     */
    public int code;

    /**
     * 错误信息
     */
    public String message;

    /**
     * 构造函数
     * 
     * @param code 错误码
     * @param message 错误信息
     */
    ApiError(int code, String message) {
        this.code = code;
        this.message = message;
    }

}
