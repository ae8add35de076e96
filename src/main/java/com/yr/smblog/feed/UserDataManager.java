/*
 * Keeps one instance per LoginPlatform in a static Hashtable, built on first request and never
 * removed. Each instance owns a GetFollowersRequest whose ContactListParser is bound to that
 * user's uid, wrapped in a CachedRequester. Both access methods build a fresh FriendsRequest for
 * the user, so reads and fetches use the same cache key. Fetched lists are cached for the one-week
 * default.
 */
package com.yr.smblog.feed;

import java.util.Hashtable;

import com.yr.f.http.ApiListener;
import com.yr.login.LoginManager;
import com.yr.login.LoginPlatform;
import com.yr.smblog.api.GetFollowersRequest;
import com.yr.smblog.cache.ItemListCache;
import com.yr.smblog.cache2.CachedRequester;
import com.yr.smblog.parser.ContactListParser;
import com.yr.smblog.request.FriendsRequest;

public final class UserDataManager {
	// 存放用户对应的类
	private static Hashtable instances = new Hashtable();

	private LoginPlatform user;
	private GetFollowersRequest source;
	private CachedRequester cache;

	private UserDataManager(LoginPlatform user) {
		this.user = user;
		// The uid is read once here; the parser keeps that value for the life of this instance.
		String uid = LoginManager.getUid(user);
		ContactListParser parser = new ContactListParser(uid, user);
		this.source = new GetFollowersRequest(parser);
		this.cache = new CachedRequester(this.source);
	}

	// 根据用户来获取相对应的类，每个用户一个实例
	public synchronized static UserDataManager forUser(LoginPlatform user) {
		UserDataManager dataManager = null;

		// Hashtable does not accept null keys, so forUser(null) throws a NullPointerException from
		// containsKey.
		if (instances.containsKey(user)) {
			dataManager = (UserDataManager) instances.get(user);
		} else {
			dataManager = new UserDataManager(user);
			instances.put(user, dataManager);
		}

		return dataManager;
	}

	// 读取缓存中相应的数据
	public final synchronized ItemListCache getCachedData() {
		FriendsRequest params = new FriendsRequest(this.user);
		return (ItemListCache) this.cache.getCached(params);
	}

	public final synchronized void fetchData(ApiListener listener) {
		FriendsRequest params = new FriendsRequest(this.user);
		this.cache.requestAsyncDefault(params, listener);
	}
}
