/*
 * Share request that builds the same query parameters as ApiRequest but takes scheme and host from
 * the login config's share settings instead of LoginUrls.
 */
package com.yr.login.request;

import android.net.Uri;

import com.yr.net.CookieParser;
import com.yr.f.http.ParamsProvider;
import com.yr.util.AppContext;
import com.yr.util.DeviceInfo;
import com.yr.util.StringUtils;
import com.yr.login.LoginManager;
import com.yr.login.params.PitmParams;

/** 分享请求
 * @Classname: ShareMblogRequest
 * 
 */
public final class ShareMblogRequest extends ApiRequest {

	/**
	 * Passes no listener, so callers of this constructor cannot attach one here.
	 */
	public ShareMblogRequest() {
		super(ApiRequestType.API_REQ_POST_SHARE_MBLOG, null);
	}

	@Override
	protected final Uri getBaseUri() {
		String scheme         = LoginManager.getLoginConfig().getScheme();
		String hostAndPort    = LoginManager.getLoginConfig().getShareHostAndPort();
		String path           = ApiRequestType.getPath(apiType);

		Uri baseUri = buildUri(scheme, hostAndPort, path);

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
	public final void send(ParamsProvider params, boolean isPost) {
		// Always sends with true whatever isPost holds, and casts params to PitmParams, so another
		// ParamsProvider type throws ClassCastException; send(params) from ApiRequest also ends
		// here.
		super.send((PitmParams) params, true);
	}
	
}
