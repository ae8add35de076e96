/*
 * One-shot listener that requestAsync places on the source. On success it first saves any
 * BaseCache reply through the owner. On either outcome it then puts the previous listener back and
 * passes the result to the caller's listener, or to the previous one only if the caller gave none.
 */
package com.yr.smblog.cache2;

import com.yr.f.http.ApiListener;
import com.yr.f.http.ApiResponse;
import com.yr.f.http.ParamsProvider;
import com.yr.smblog.cache.BaseCache;

final class ForwardingCallback implements ApiListener {
	final CachedRequester cachedOwner;
	final ApiListener primaryListener;
	final ApiListener secondaryListener;
	final ParamsProvider request;
	final long duration;

	ForwardingCallback(CachedRequester owner, ApiListener primaryListener, ApiListener secondaryListener,
			ParamsProvider requestParams, long duration) {
		this.cachedOwner = owner;
		this.primaryListener = primaryListener;
		this.secondaryListener = secondaryListener;
		this.request = requestParams;
		this.duration = duration;
	}

	@Override
	public final void onError(int error) {
		// Restoring before forwarding means a listener that calls requestAsync again from here
		// sees the previous listener, not this callback.
		this.cachedOwner.source.setListener(secondaryListener);

		if (this.primaryListener != null)
			this.primaryListener.onError(error);
		else if (this.secondaryListener != null)
			this.secondaryListener.onError(error);
	}

	@Override
	public final void onSuccess(Object oResponse) {
		ApiResponse response = (ApiResponse) oResponse;
		// Replies that are not BaseCache are still forwarded but never stored.
		if (response instanceof BaseCache) {
			BaseCache cached = (BaseCache) response;
			this.cachedOwner.storeResponse(this.request, this.duration, cached);
		}

		this.cachedOwner.source.setListener(secondaryListener);

		if (this.primaryListener != null)
			this.primaryListener.onSuccess(response);
		else if (this.secondaryListener != null)
			this.secondaryListener.onSuccess(response);
	}
}
