/*
 * Passes WebView page start, finish, error and URL loading events on to an optional
 * WebViewCallback, logs load errors, and cancels every SSL error.
 */
package com.yr.webkit;

import android.graphics.Bitmap;
import android.net.http.SslError;
import android.webkit.SslErrorHandler;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.yr.log.Logger;

/**
 * 具体WebViewClient的基类
 */
public class BaseWebViewClient extends WebViewClient {
	private Logger mLogger = new Logger("BaseWebChromeClient");
	/**
	 * May be null; each hook checks it before calling.
	 */
	private WebViewCallback mCallback;
	
	public BaseWebViewClient(WebViewCallback callback) {
		mCallback = callback;
	}
	
	@Override
    public void onPageFinished(WebView view, String url) {
		if (mCallback != null) {
			mCallback.onPageFinished(url);
		}
    }
	
	@Override
    public void onPageStarted(WebView view, String url, Bitmap favicon) {
		if (mCallback != null) {
			mCallback.onPageStarted(url);
		}
    }
	
	@Override
    public void onReceivedError(WebView view, int errorCode,
            String error, String failingUrl) {
		mLogger.debug("onReceivedError error = " + error);
		if (mCallback != null) {
			mCallback.onReceivedError(errorCode, error, failingUrl);
		}
	}
	
	@Override
    public void onReceivedSslError(WebView view, SslErrorHandler handler,
    		SslError error) {
    	// Cancelling stops the load instead of going on past the certificate error.
    	handler.cancel();
    }
	
	@Override
    public boolean shouldOverrideUrlLoading(WebView view, String url) {
		if (mCallback != null) {
			mCallback.onUrlLoading(view, url);
		}
    	// Returning true keeps the WebView from loading the URL itself, so navigation happens only
    	// if the callback starts it.
    	return true;
    }
}
