/*
 * Login-or-bind request whose URI is the base URI with sul=1 appended; everything else comes from
 * the parent request.
 */
package com.yr.login.request;

import android.net.Uri;

import com.yr.f.http.ApiListener;

/** 登陆或绑定请求
 * @Classname: LoginOrBindRequest
 * 
 */
public final class LoginOrBindRequest extends ApiRequest {
	
	public LoginOrBindRequest(ApiListener listener) {
		super(ApiRequestType.API_REQ_YR_LOGIN_OR_BIND, listener);
	}
	
	@Override
	protected final Uri getBaseUri() {
		return super.getBaseUri().buildUpon().appendQueryParameter("sul", "1").build();
	}
}
