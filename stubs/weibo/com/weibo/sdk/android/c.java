package com.weibo.sdk.android;

import android.os.Bundle;

/**
 * Stand-in for the Sina Weibo Android SDK's WeiboAuthListener (ProGuard name c), one of
 * its single sign-on (SSO) classes: told how an authorization ended.
 */
public interface c {

	/** onComplete: the values carry access_token, expires_in, remind_in and uid */
	void a(Bundle values);

	/** onError */
	void a(d error);

	/** onCancel */
	void a();
}
