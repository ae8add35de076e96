/*
 * Base HTTP request for the login API: it takes its response parser from the request type, builds
 * the URL from LoginUrls and the type's path, and appends the same client query parameters to
 * every call.
 */
package com.yr.login.request;

import android.net.Uri;

import com.yr.net.CookieParser;
import com.yr.f.http.ApiListener;
import com.yr.f.http.BaseRequest;
import com.yr.f.http.ParamsProvider;
import com.yr.util.AppContext;
import com.yr.util.DeviceInfo;
import com.yr.util.StringUtils;
import com.yr.login.LoginManager;
import com.yr.login.LoginUrls;
import com.yr.login.parser.ResponseParsers;

/** api请求
 * @Classname: ApiRequest
 * 
 */
public class ApiRequest extends BaseRequest {
	
	protected ApiRequestType apiType;
	
	public ApiRequest(ApiRequestType type, ApiListener listener) {
		// super must come first, so the parser lookup runs with the type before the null check
		// below.
		super(ResponseParsers.getParser(type), listener);
		if(type == null) {
			throw new NullPointerException("Reader Api request type is null");
		}
		
		apiType = type;
	}

	@Override
	protected final String getPath() {
		return CookieParser.getCookiePath();
	}

	@Override
	protected Uri getBaseUri() {
		
		// The path is null for any type that has no entry in ApiRequestType's map.
		Uri baseUri = buildUri(LoginUrls.scheme, LoginUrls.hostAndPort, ApiRequestType.getPath(apiType));

		return baseUri.buildUpon()
						.appendQueryParameter("appdc", "android")
						.appendQueryParameter("appvs", "" + StringUtils.getAppVersion(AppContext.get()))
						.appendQueryParameter("devi", StringUtils.encode(new DeviceInfo(AppContext.get()).getDeviceId().toString()))
						.appendQueryParameter("prodtype", LoginManager.getChannel())
						.appendQueryParameter("refl", LoginManager.getLoginConfig().getRefl())
						.appendQueryParameter("usg", CookieParser.getUsage())
						.build();
	}

	@Override
	public void send(ParamsProvider params) {
		// Passes false as the flag; subclasses overriding send(params, boolean) receive this call.
		send(params, false);
	}
}
