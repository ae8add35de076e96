/*
 * Reads and writes cookies through the platform CookieManager, the same store the WebView uses, so
 * cookies the login page sets are seen here. Every getter reads the cookies of the single login
 * base URL, and toMap splits the cookie header into name-value pairs for lookups such as getUsg.
 * init must run before cookies are stored, because it turns cookie acceptance on.
 */
package com.yr.net;

import java.util.HashMap;
import java.util.Map;
import java.util.Set;

import android.content.Context;
import android.webkit.CookieManager;

import com.yr.login.LoginUrls;
import com.yr.util.StringUtils;

/**
 * Cookie的读写, 与WebView共用CookieManager.
 * 登录Cookie(yrusig, yrun, yrud, yrssid)保存在登录服务器的地址下, API请求也带上这个地址的Cookie.
 */
public final class CookieParser {

	public static void init(Context context) {
		CookieManager.getInstance().setAcceptCookie(true);
	}

	/* 登录服务器的地址, 即 LoginUrls 由 AppConfig.json 拼出的 baseUrl */
	private static String getLoginUrl() {
		return LoginUrls.baseUrl;
	}

	/** 发送和保存登录Cookie的地址(登录请求) */
	public static String getCookiePath() {
		return getLoginUrl();
	}

	/** 发送和保存登录Cookie的地址(微博请求) */
	public static String getRequestPath() {
		return getLoginUrl();
	}

	/** 当前的登录Cookie, 如 "yrud=1; yrssid=..." ; 没有时为null */
	public static String getCurrentCookie() {
		return getCookie(getLoginUrl());
	}

	/**
	 * getCookie and getCookies both return the same value as getCurrentCookie.
	 */
	public static String getCookie() {
		return getCurrentCookie();
	}

	public static String getCookies() {
		return getCurrentCookie();
	}

	static String getCookie(String url) {
		return CookieManager.getInstance().getCookie(url);
	}

	static void setCookie(String url, String setCookieHeader) {
		CookieManager.getInstance().setCookie(url, setCookieHeader);
	}

	/** 当前登录Cookie的名字, 不含值 (用于日志) */
	public static Set<String> getCookieNames() {
		return toMap(getCurrentCookie()).keySet();
	}

	/** 把Cookie串拆成 名字 -> 值 */
	public static Map<String, String> toMap(String cookies) {
		Map<String, String> map = new HashMap<String, String>();
		if (!StringUtils.isEmpty(cookies)) {
			// Example: "a=1; b; t=x=y; =z" becomes {a=1, b="", t=x=y}. The limit of 2 keeps any
			// later '=' in the value, a nameless pair is skipped, and a repeated name keeps its
			// last value.
			for (String cookie : cookies.split(";")) {
				String[] pair = cookie.split("=", 2);
				if (pair[0].trim().length() > 0) {
					map.put(pair[0].trim(), pair.length > 1 ? pair[1].trim() : "");
				}
			}
		}
		return map;
	}

	/** 请求参数usg: 登录服务器设置的usg Cookie, 没有时为"" */
	public static String getUsg() {
		String usg = toMap(getCurrentCookie()).get("usg");
		// A missing usg cookie gives "" rather than null, so callers can append the result
		// directly.
		return usg == null ? "" : usg;
	}

	public static String getUsage() {
		return getUsg();
	}

	public static void clearAllCookies() {
		// Flushing after the removal writes the cleared state to persistent storage.
		CookieManager.getInstance().removeAllCookies(null);
		flushCookies();
	}

	/** 使某个网站的Cookie全部过期 */
	public static void clearCookies(String url) {
		// Each cookie is overwritten with an empty value and a past expiry date, which makes the
		// store drop it. Nothing is flushed here.
		for (String name : toMap(getCookie(url)).keySet()) {
			setCookie(url, name + "=; Expires=Thu, 01 Jan 1970 00:00:00 GMT");
		}
	}

	public static void flushCookies() {
		CookieManager.getInstance().flush();
	}
}
