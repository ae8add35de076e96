/*
 * Holds the server code of one API response. A new instance starts at 2004, the same code
 * RequestExecutor.doRequest reports when a request returns no data. clone makes a separate copy
 * with the same code.
 */
package com.yr.f.http;

/**
 * 表示一个API请求返回值
 */
public class ApiResponse implements Cloneable {

    /**
     * 服务器错误码
     */
    private int code;

    /**
     * 构造函数
     */
    public ApiResponse() {
        this(2004);
    }

    public ApiResponse(int code) {
        this.code = code;
    }

    /**
     * 设置服务器错误码
     * 
     * @param code 服务器错误码
     */
    public final void setCode(int code) {
        this.code = code;
    }

    /**
     * 获取服务器错误码
     * 
     * @return 服务器错误码
     */
    public final int getCode() {
        return this.code;
    }

    @Override
    public Object clone() {
        ApiResponse resp = null;
        try {
            resp = (ApiResponse) super.clone();
            resp.code = this.code;
        } catch (CloneNotSupportedException e) {
            e.printStackTrace();
        }

        // Null if the catch above ran; its stack trace is printed first.
        return resp;
    }
}
