package com.yr.log;

/**
 * 上报日志的种类, code 作为 logtype 参数
 */
public enum LogType {
	CRASH_LOG(1), BEHAVIOUR_LOG(2);

	private final int code;

	private LogType(int code) {
		this.code = code;
	}

	public int getCode() {
		return code;
	}
}
