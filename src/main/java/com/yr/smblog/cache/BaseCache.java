/*
 * Adds a string label to the response type that every cache holder in this package extends.
 */
package com.yr.smblog.cache;

import com.yr.f.http.ApiResponse;

/**
 * 网络返回的封装类.
 * 
 */
public class BaseCache extends ApiResponse {

	private String label;

	public final String getLabel() {
		return label;
	}

	public final void setLabel(final String label) {
		this.label = label;
	}
}
