/*
 * Response object holding OauthBinding entries; the constructor starts with an empty linked list,
 * so getItems returns null only after setItems is given null.
 */
package com.yr.login.account;

import com.yr.f.http.ApiResponse;

import java.util.LinkedList;
import java.util.List;

/** 绑定列表
 * @Classname: BindListResult
 * 
 */
public final class BindListResult extends ApiResponse {
	
	public BindListResult() {
		items = new LinkedList<OauthBinding>();
	}
	
	/**
	 * @return 获取items
	 */
	public final List<OauthBinding> getItems() {
		return items;
	}
	/**
	 * 设置items
	 * @param items items
	 */
	public final void setItems(List<OauthBinding> items) {
		this.items = items;
	}
	private List<OauthBinding> items;
}
