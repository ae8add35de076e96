package com.weibo.sdk.android;

/**
 * Stand-in for the Sina Weibo Android SDK's WeiboDialogError (ProGuard name d), one of
 * its single sign-on (SSO) classes: an authorization error. Its callers read only the
 * message, so the error code and failing URL are not kept.
 */
public class d extends Throwable {

	public d(String message, int errorCode, String failingUrl) {
		super(message);
	}
}
