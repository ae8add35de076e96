/*
 * Mutable record of a failure. The code, message and exception are set separately, but only the
 * code can be read back through this class.
 */
package com.yr.error;

/**
 * 加载或任务出错的信息
 */
public class ErrorInfo {
	private int code;
	private String message;
	private Exception exception;

	public int getCode() {
		return code;
	}

	public void setCode(int code) {
		this.code = code;
	}

	public void setMessage(String message) {
		this.message = message;
	}

	public void setException(Exception exception) {
		this.exception = exception;
	}
}
