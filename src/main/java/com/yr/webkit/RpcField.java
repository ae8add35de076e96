/*
 * The three RPC keys, each with the string that getValue returns.
 */
package com.yr.webkit;

public enum RpcField {
	METHOD("method"), PARAMS("params"), CALLBACK("callback");
	private String value;

	private RpcField(String val) {
		value = val;
	}

	public final String getValue() {
		return value;
	}
}
