/*
 * Empty hooks, so subclasses override only the WebView events they need.
 */
package com.yr.webkit;

import android.webkit.WebView;

public abstract class WebViewCallback {
	
	public void onReceivedError(int errorCode, String error, String failingUrl) {}
	
	public void onUrlLoading(WebView view, String url) {}
	
	public void onPageStarted(String url) {}
	
	public void onPageFinished(String url) {}
}
