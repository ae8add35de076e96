package com.yr.f.http;

/**
 * 表示请求API时发生错误
 */
public final class ApiException extends Exception {

    /**
     * 错误类型
     */
    private int errorCode = -1;

    /**
     * 默认构造函数
     */
    public ApiException() {
        super();
    }

    /**
     * 构造函数
     * 
     * @param errorCode 错误类型
     */
    public ApiException(int errorCode) {
        super();
        this.errorCode = errorCode;
    }

    /**
     * 构造函数
     * 
     * @param error 错误
     */
    public ApiException(ApiError error) {
        this(error.message, error.code);
    }

    /**
     * 构造函数
     * 
     * @param detailMessage 错误信息
     */
    public ApiException(String detailMessage) {
        super(detailMessage);
    }

    /**
     * 通过{@link String}和错误类型{@code ApiError} code构造一个错误
     * 
     * @param detailMessage 错误信息
     * @param code 错误类型
     */
    private ApiException(String detailMessage, int code) {
        super(detailMessage);
        this.errorCode = code;
    }

    /**
     * 获取错误类型
     * 
     * @return 错误类型
     */
    public final int getErrorCode() {
        return this.errorCode;
    }
}
