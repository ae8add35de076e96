/*
 * Lazily created singleton holding two cached requesters, one over RssMblogRequest and one over
 * VisitorRssMblogRequest. Each call checks the login state and uses the visitor requester when
 * logged out. get reads only the disk cache, fetch sends asynchronously with the one-week default,
 * and load blocks on the network. Each result is cast to Draft.
 */
package com.yr.smblog.feed;

import com.yr.f.http.ApiListener;
import com.yr.login.LoginManager;
import com.yr.smblog.api.RssMblogRequest;
import com.yr.smblog.api.VisitorRssMblogRequest;
import com.yr.smblog.cache.Draft;
import com.yr.smblog.cache2.CachedRequester;
import com.yr.smblog.request.RecommendRequest;

/*
 * 处理对推荐的东西的一个缓存
 */
public final class MessageManager {
	private static MessageManager instance = null;
	private RssMblogRequest source = null;
	private CachedRequester cache = null;
	private VisitorRssMblogRequest secondarySource = null;
	private CachedRequester secondaryCache = null;

	private MessageManager() {
		this.source = new RssMblogRequest();
		this.cache = new CachedRequester(this.source);
		this.secondarySource = new VisitorRssMblogRequest();
		this.secondaryCache = new CachedRequester(this.secondarySource);
	}

	/**
	 * Synchronized so that concurrent first calls build only one instance.
	 */
	public synchronized static MessageManager getInstance() {
		if (instance == null)
			instance = new MessageManager();
		return instance;
	}

	public final Draft get(RecommendRequest request) {
		// Login state is checked on every call, so a read may use a different cache than an
		// earlier fetch if the state changed in between.
		if (LoginManager.isLoggedOut()) {
			return (Draft) this.secondaryCache.getCached(request);
		}
		return (Draft) this.cache.getCached(request);
	}

	public final void fetch(RecommendRequest request, ApiListener listener) {
		if (LoginManager.isLoggedOut())
			this.secondaryCache.requestAsyncDefault(request, listener);
		else
			this.cache.requestAsyncDefault(request, listener);
	}

	public final Draft load(RecommendRequest request) {
		if (LoginManager.isLoggedOut()) {
			return (Draft) this.secondaryCache.getBlocking(request);
		}
		return (Draft) this.cache.getBlocking(request);
	}
}
