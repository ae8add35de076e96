/*
 * Request for the list of bound third-party accounts, fixed to the bind-list request type.
 */
package com.yr.login.request;

import com.yr.f.http.ApiListener;

/** 获取绑定列表请求
 * @Classname: GetBindListRequest
 * 
 */
public final class GetBindListRequest extends ApiRequest {
	public GetBindListRequest(ApiListener listener) {
		
		super(ApiRequestType.API_REQ_GET_BIND_LIST, listener);
			
	}
	
	
}
