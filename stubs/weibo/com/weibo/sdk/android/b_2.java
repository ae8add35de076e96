package com.weibo.sdk.android;

/**
 * Stand-in for the Sina Weibo Android SDK's Weibo class (ProGuard name b_2), one of
 * its single sign-on (SSO) classes: it keeps the app key and redirect URL that SSO sends.
 */
public final class b_2 {

	/** the app key */
	public static String b;

	/** the redirect URL */
	public static String c;

	private static b_2 instance;

	/** getInstance(appKey, redirectUrl) */
	public static synchronized b_2 a(String appKey, String redirectUrl) {
		if (instance == null) {
			instance = new b_2();
		}
		b = appKey;
		c = redirectUrl;
		return instance;
	}
}
