/*
 * Unbind request whose two entry points both hand the parameters to the parent send with a true
 * flag.
 */
package com.yr.login.request;

import com.yr.f.http.ApiListener;
import com.yr.f.http.ParamsProvider;
import com.yr.login.params.UnbindParams;

/** 解绑请求
 * @Classname: UnbindMblogRequest
 * 
 */
public final class UnbindMblogRequest extends ApiRequest {

	public UnbindMblogRequest(ApiListener listener) {
		super(ApiRequestType.API_REQ_UNBIND_MBLOG, listener);
	}

	@Override
	public final void send(ParamsProvider params) {
		// This cast throws ClassCastException when params is another ParamsProvider type.
		super.send((UnbindParams) params, true);
	}
	
	public final void unbind(UnbindParams params) {
		super.send(params, true);
	}
}
