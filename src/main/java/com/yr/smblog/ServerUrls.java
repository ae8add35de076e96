/*
 * Builds the server URL strings once, when the class is first loaded, from AppConfig values and
 * device details. Static fields initialize top to bottom, so each URL relies on the fields
 * declared above it, and buildCommonQuery needs SmblogApplication to be available at that moment.
 */
package com.yr.smblog;

import com.yr.util.DeviceInfo;
import com.yr.util.StringUtils;

public final class ServerUrls {

	/**
	 * Produces the shared query suffix: refl, URL-encoded device info, a fixed "android" marker
	 * and the app version name. It is evaluated once for each URL that uses it.
	 */
	private static final String buildCommonQuery() {
		return "refl=" + AppConfig.getRefl() 
				+ "&devi=" + StringUtils.urlEncode(new DeviceInfo(SmblogApplication.getInstance()).getInfo().toString())
				+ "&appdc=android"
				+ "&appvs=" + StringUtils.getVersionName(SmblogApplication.getInstance());
	}

	public final static String	scheme				= AppConfig.getScheme();// 指定服务器协议
	public final static String	host				= AppConfig.getHost();// 指定服务器主机
	public final static String	port				= AppConfig.getPort();// 指定服务器端口
	/**
	 * An empty port leaves the host alone. "server.example" with port "8080" becomes
	 * "server.example:8080".
	 */
	public final static String	hostAndPort			= port.length() == 0 ? host : host + ":" + port;

	public final static String	baseUrl				= scheme + "://" + hostAndPort + "/";

	public final static String	loginUrl			= baseUrl + "Login.php?" + buildCommonQuery();
	/**
	 * Ends with an empty op parameter and carries no common query.
	 */
	public final static String	oauthLoginUrl		= baseUrl + "OAuth.php?r=login&op=";

	// Weibo服务器地址
	public final static String weiboReaderUrl = baseUrl + "WeiboReader.php?" + buildCommonQuery();
	public final static String oauthBindUrl = baseUrl + "OAuth.php?r=bd&op=";

	// Feedback服务器地址
	public final static String	feedbackHost		= AppConfig.getFeedbackHost();// 指定服务器主机
	public final static String	feedbackPort		= AppConfig.getFeedbackPort();// 指定服务器端口
	/**
	 * Same rule as hostAndPort, applied to the feedback host and port from AppConfig.
	 */
	public final static String	feedbackHostAndPort	= feedbackPort.length() == 0 ? feedbackHost
															: feedbackHost + ":" + feedbackPort;
}
