/*
 * Wraps one ApiRequest so its successful responses are saved to DiskCacheStore and can be read
 * back later. The disk key is the URL the source builds from the request params, and reads parse
 * the stored text with the source's own params parser. In requestAsync a ForwardingCallback takes
 * the place of the source's listener and stores the reply when it arrives; getBlocking stores the
 * reply itself before returning it.
 */
package com.yr.smblog.cache2;

import com.yr.f.http.ApiException;
import com.yr.f.http.ApiListener;
import com.yr.f.http.ParamsProvider;
import com.yr.util.StringUtils;
import com.yr.smblog.api.ApiRequest;
import com.yr.smblog.cache.BaseCache;

/*
 * 自动缓存请求的封装。
 * 这个类使用起来特别简单——你给他一个apirequest实例，并可以在之后不用考虑什么时候、怎么缓存返回的数据。
 */
public final class CachedRequester {
	ApiRequest source = null;

	public CachedRequester(ApiRequest request) {
		if (request == null)
			throw new NullPointerException();
		
		source = request;
	}

	void storeResponse(ParamsProvider request, long duration,
			BaseCache cached) {
		try {
			// Saving happens only when the code is 0 and both the key and the label text are
			// non-empty; an ApiException while building the key is printed, not rethrown.
			if (cached != null && cached.getCode() == 0) {
				String key = source.buildRequestUrl(request);

				if (StringUtils.isEmpty(key))
					return;

				String raw = cached.getLabel();

				if (StringUtils.isEmpty(raw))
					return;

				DiskCacheStore.save(key, raw, duration);
			}
		} catch (ApiException e) {
			e.printStackTrace();
		}
	}

	public final BaseCache getCached(ParamsProvider request) {
		BaseCache cached = null;
		try {
			// Without a params parser nothing is read; null is also returned on an empty key, a
			// disk miss or an ApiException.
			if (source.getParams() != null) {
				String key = source.buildRequestUrl(request);

				if (StringUtils.isEmpty(key))
					return cached;

				
				String raw = DiskCacheStore.loadRaw(key);
				if (StringUtils.isEmpty(raw))
					return cached;

				cached = source.getParams().parseBody(raw);
			}
		} catch (ApiException e) {
			e.printStackTrace();
		}
		return cached;
	}

	public final void requestAsync(ParamsProvider request, long duration,
			ApiListener listener) {
		// The current listener is handed to the callback, which puts it back on the source once
		// the reply comes in.
		ApiListener secondaryListener = source.getListener();
		ForwardingCallback cb = new ForwardingCallback(this, listener, secondaryListener, request, duration);

		source.setListener(cb);
		source.send(request);
	}

	public final void requestAsyncDefault(ParamsProvider request,
			ApiListener listener) {
		requestAsync(request, CacheDuration.ONE_WEEK_MILLIS.longValue(), listener);
	}

	public final BaseCache getBlocking(ParamsProvider request) {
		// Blocking fetches are always cached for one week.
		long duration = CacheDuration.ONE_WEEK_MILLIS;
		BaseCache cached = (BaseCache) source.sendSync(request);
		
		storeResponse(request, duration, cached);
		
		return cached;
	}
}
