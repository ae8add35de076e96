/*
 * Chrome client that writes JavaScript console messages, alerts, timeouts and progress to the
 * debug log. It passes progress to an optional ProgressListener and enlarges the app cache quota
 * when it is reached.
 */
package com.yr.webkit;

import android.content.Context;
import android.webkit.JsResult;
import android.webkit.WebChromeClient;
import android.webkit.WebStorage;
import android.webkit.WebView;

import com.yr.log.Logger;

public class LoggingChromeClient extends WebChromeClient {

	private Logger logger = new Logger("BaseWebChromeClient");
	private final Context context;
	private ProgressListener progressListener;

	public LoggingChromeClient(Context context, ProgressListener progressListener) {
		this.context = context;
		// This check runs only when assertions are enabled.
		assert this.context != null;
		this.progressListener = progressListener;
	}

	@Override
	public void onConsoleMessage(String message, int lineNumber, String sourceID) {
		String msg = "message : " + message + "  linenumber : " + Integer.toString(lineNumber)
				+ " SourceID : " + sourceID;
		logger.debug(msg);
	}

	@Override
	public boolean onJsAlert(WebView view, String url, String message, JsResult result) {
		logger.debug(message);
		// Returning false leaves the alert to the WebView's default handling.
		return false;
	}

	@Override
	public boolean onJsTimeout() {
		logger.debug("onJsTimeout");
		return true;
	}

	@Override
	public void onProgressChanged(WebView view, int newProgress) {
		logger.debug("onProgressChanged progress = " + Integer.toString(newProgress));

		if (this.progressListener != null) {
			// Percent values from 0 to 100 go straight to the listener.
			this.progressListener.onProgress(newProgress);
		}
	}

	@Override
	public void onReachedMaxAppCacheSize(long requiredStorage, long quota, WebStorage.QuotaUpdater updater) {
		// The new quota is twice the size needed: 5 MB required gives 10 MB, which leaves room
		// before the next request.
		updater.updateQuota(requiredStorage * 2);
	}
}
