/*
 * Wraps a microblog API call. The ApiType chosen at construction selects the server path and, by
 * default, the result parser. send records the parameters and starts a stopwatch before delegating
 * to BaseRequest, and handleResponse stops it before the base parsing runs. Two URL forms are
 * produced: getBaseUri adds client, version, device and cookie-derived query parameters, while
 * buildRequestUrl adds the logged-in user id and the request's own parameters.
 */
package com.yr.smblog.api;

import android.net.Uri;

import com.yr.log.Logger;
import com.yr.net.CookieParser;
import com.yr.net.HttpMethod;
import com.yr.f.http.ApiException;
import com.yr.f.http.ApiListener;
import com.yr.f.http.BaseRequest;
import com.yr.f.http.ParamsProvider;
import com.yr.util.DeviceInfo;
import com.yr.util.StopWatch;
import com.yr.util.StringUtils;
import com.yr.login.LoginManager;
import com.yr.smblog.AppConfig;
import com.yr.smblog.ServerUrls;
import com.yr.smblog.SmblogApplication;
import com.yr.smblog.parser.BaseResultParser;
import com.yr.smblog.parser.ParserFactory;
import com.yr.smblog.request.BuildableRequest;
import com.yr.smblog.request.RequestParam;

/**
 * 微博客户端HTTP请求的公用封装
 */
public class ApiRequest extends BaseRequest {
	protected ApiType type;

	/**
	 * @category consrtuct
	 */
	public ApiRequest(ApiType type) {
		// Leaves both the parser and the listener null.
		this(type, null, null);
	}
	public ApiRequest(ApiType type, ApiListener listener) {
		// The parser is looked up from the type, so each ApiType gets its matching result parser.
		this(type, ParserFactory.getParserByType(type), listener);
	}
	public ApiRequest(ApiType type, BaseResultParser parser, ApiListener listener) {
		super(parser, listener);
		// A null type is rejected here because every URI built in this class takes its path from
		// the type.
		if (type == null) throw new NullPointerException("Smblog Api request type is null");
		this.type = type;
	}
	/**
	 * @category override base method
	 */
	@Override
	protected Uri getBaseUri() {
		// The device id is encoded before it is appended, and the usg value is read from
		// CookieParser each time the URI is built.
		return buildUri(ServerUrls.scheme, ServerUrls.hostAndPort,
				ApiType.getPath(type)).buildUpon()
			.appendQueryParameter(RequestParam.PARAM_APPDC.getValue(), "android")
			.appendQueryParameter(RequestParam.PARAM_APPVS.getValue(), "" + StringUtils.getVersionCode(SmblogApplication.getInstance()))
			.appendQueryParameter(RequestParam.PARAM_DEVI.getValue(),
					StringUtils.encode(new DeviceInfo(SmblogApplication.getInstance()).getDeviceId().toString()))
			.appendQueryParameter(RequestParam.PARAM_APPREFL.getValue(), AppConfig.getRefl())
			.appendQueryParameter(RequestParam.PARAM_USG.getValue(), CookieParser.getUsg())
			.build();
	}
	//参数
	private ParamsProvider requestData = null;

	public final void setListener(final ApiListener listener) {
		this.listener = listener;
	}

	@Override
	public void send(ParamsProvider params) {
		this.send(params, true);
	}

	@Override
	public final void send(ParamsProvider params, boolean needlogin) {
		requestData = params;
		// Timing starts just before dispatch and handleResponse stops it, so a send that never
		// gets a response leaves the watch running.
		perfTimer.start();
		super.send(params, needlogin);
	}

	@Override
	public final void send(ParamsProvider params, boolean needlogin, HttpMethod method) {
		requestData = params;
		perfTimer.start();
		super.send(params, needlogin, method);
	}

	@Override
	protected final void handleResponse(final String str, final int statusCode) {
		logger.debug("onRequestComplete type = " + type.toString());
		perfTimer.stop();
		logger.debug("parseRemoteLog");
		super.handleResponse(str, statusCode);
	}

	@Override
	protected final String getPath() {
		// The path comes from CookieParser rather than from the ApiType.
		return CookieParser.getRequestPath();
	}

	private StopWatch perfTimer = new StopWatch();
	private Logger logger = new Logger("SmblogApiRequest");
	protected final String buildRequestUrl(ParamsProvider params, boolean needlogin) throws ApiException {
		Uri.Builder builder = buildUri(ServerUrls.scheme,
				ServerUrls.hostAndPort,
				ApiType.getPath(type)
		).buildUpon();
		Uri uri = null;
		// yruserid is added only when the caller needs login and a user is logged in; otherwise
		// the URL goes out without it.
		if (needlogin && !LoginManager.isLoggedOut()) {
			uri = builder.appendQueryParameter("yruserid",
					LoginManager.getCurrentUid()).build();
		} else {
			uri = builder.build();
		}
		// Fails fast with ApiException instead of returning a malformed URL when the scheme,
		// authority or path is missing.
		if (uri.getAuthority() == null || uri.getPath() == null || uri.getScheme() == null){
			throw new ApiException("Uri generate error!");
		}
		if (params != null) {
			// A BuildableRequest supplies its own buildParams, other providers fall back to
			// getParams, and null params leave the URL bare.
			if (params instanceof BuildableRequest) {
				uri = appendParams(uri, ((BuildableRequest)params).buildParams());
			} else {
				uri = appendParams(uri, params.getParams());
			}			
		}
		return uri.toString();
	}
	/**
	 * 
	 * @param params 请求参数
	 * @return 请求的URL
	 * @throws ApiException 
	 */
	public String buildRequestUrl(ParamsProvider params) throws ApiException {
		return this.buildRequestUrl(params, true);
	}
	/** @category getter */
	public final BaseResultParser getParams() {
		return (BaseResultParser) parser;
	}
	/** @category getter */
	public final ApiListener getListener() {
		return listener;
	}
}
