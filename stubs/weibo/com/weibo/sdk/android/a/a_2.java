package com.weibo.sdk.android.a;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.text.TextUtils;

import com.weibo.sdk.android.b_2;
import com.weibo.sdk.android.d;

/**
 * Stand-in for the Sina Weibo Android SDK's SsoHandler (ProGuard name a_2), one of its
 * single sign-on (SSO) classes: it binds the Sina Weibo app's SSO service (b takes the
 * connection), starts that app's SSO activity and hands its result to the listener.
 * With no Sina Weibo app the listener gets the "no sina app" error (463), on which the
 * caller loads its web login page.
 */
public class a_2 {

	/** the package and class of the Sina Weibo app's SSO activity, set by b */
	static String c;
	static String d;

	/** the activity authorizing, the request code and the listener */
	Activity g;
	int b;
	com.weibo.sdk.android.c e;

	private ServiceConnection connection;

	/**
	 * The weibo argument is ignored here, unlike the SDK's SsoHandler, which keeps it; the intent
	 * reads b_2's static fields instead.
	 */
	public a_2(Activity activity, b_2 weibo) {
		g = activity;
	}

	/** authorize */
	public void a(com.weibo.sdk.android.c listener) {
		e = listener;
		b = 8346;
		connection = new b(this);
		Intent service = new Intent("com.sina.weibo.remotessoservice").setPackage("com.sina.weibo");
		// no Sina Weibo app installed: nothing resolves the service
		if (g.getPackageManager().resolveService(service, 0) == null
				|| !g.getApplicationContext().bindService(service, connection, Context.BIND_AUTO_CREATE)) {
			e.a(new d("no sina app", 463, "nourl"));
		}
	}

	/** startSingleSignOn: false when the SSO activity cannot be started */
	boolean a(Activity activity, String appKey, String[] permissions, int requestCode) {
		Intent intent = new Intent();
		intent.setClassName(c, d);
		intent.putExtra("appKey", appKey);
		intent.putExtra("redirectUri", b_2.c);
		if (permissions.length > 0) {
			intent.putExtra("scope", TextUtils.join(",", permissions));
		}
		boolean started = true;
		try {
			activity.startActivityForResult(intent, requestCode);
		} catch (ActivityNotFoundException ex) {
			started = false;
		}
		activity.getApplicationContext().unbindService(connection);
		return started;
	}

	/** authorizeCallBack: the SSO activity's result */
	public void a(int requestCode, int resultCode, Intent data) {
		if (requestCode != b) {
			return;
		}
		if (resultCode == Activity.RESULT_OK) {
			String error = data.getStringExtra("error");
			if (error == null) {
				error = data.getStringExtra("error_type");
			}
			if (error == null) {
				e.a(data.getExtras());
			} else if (error.equals("access_denied") || error.equals("OAuthAccessDeniedException")) {
				e.a();
			} else {
				e.a(new d(error + ":" + data.getStringExtra("error_description"), -1, null));
			}
		} else if (resultCode == Activity.RESULT_CANCELED) {
			if (data != null) {
				e.a(new d(data.getStringExtra("error"), data.getIntExtra("error_code", -1),
						data.getStringExtra("failing_url")));
			} else {
				e.a();
			}
		}
	}
}
