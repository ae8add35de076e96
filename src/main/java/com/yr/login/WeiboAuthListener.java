/*
 * Handles the SDK authorization outcome on the SINA login path. On cancel or error it loads the
 * unchanged login URL in the web view. On completion it appends the returned token fields as JSON
 * in an atr parameter and loads that URL.
 */
package com.yr.login;

import android.os.Bundle;

import com.weibo.sdk.android.c;
import com.weibo.sdk.android.d;

import org.json.JSONException;
import org.json.JSONObject;

final class WeiboAuthListener implements c {

    final WebLoginActivity activity;

    WeiboAuthListener(WebLoginActivity webloginactivity) {
        activity = webloginactivity;
    }


    public final void a() {
        activity.logger.info("onCancel");
        activity.webView.loadUrl(activity.loginUrl);
    }


    public final void a(d error) {
        activity.logger.info("onError " + error.getMessage());
        activity.webView.loadUrl(activity.loginUrl);
    }


    public final void a(Bundle bundle) {
        activity.logger.info("onComplete");
        JSONObject jsonobject = new JSONObject();
        try {
            // A bundle value that is null leaves its key out, since JSONObject.put with a null
            // value removes the key.
            jsonobject.put("access_token", bundle.getString("access_token"));
            jsonobject.put("expires_in", bundle.getString("expires_in"));
            jsonobject.put("remind_in", bundle.getString("remind_in"));
            jsonobject.put("uid", bundle.getString("uid"));
            // Example: a token t and uid 5 add &atr= followed by a JSON object holding
            // access_token t and uid 5. loginUrl keeps the addition, so any later load uses it
            // too.
            activity.loginUrl += "&atr=" + jsonobject.toString();
            activity.webView.loadUrl(activity.loginUrl);
            return;
        } catch (JSONException jsonexception) {
            jsonexception.printStackTrace();
        }
    }
}
