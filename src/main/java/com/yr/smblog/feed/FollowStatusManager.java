/*
 * Combines cached author details with a follow flag kept separately in the disk cache.
 * saveFollowStatus stores true or false under a key built from the current user, the author and
 * the option, with CacheDuration.ONE_MONTH_MILLIS as its lifetime. getFollowStatus reads the
 * requester's cached EntityCache and, when a stored flag exists, writes that flag onto the entity.
 * fetchFollowStatus only starts an asynchronous request.
 */
package com.yr.smblog.feed;

import com.yr.f.http.ApiListener;
import com.yr.util.StringUtils;
import com.yr.login.LoginManager;
import com.yr.smblog.api.AuthorDetailRequest;
import com.yr.smblog.cache.EntityCache;
import com.yr.smblog.cache2.CacheDuration;
import com.yr.smblog.cache2.CachedRequester;
import com.yr.smblog.cache2.DiskCacheStore;
import com.yr.smblog.request.UserPostsRequest;

public final class FollowStatusManager
{
    private AuthorDetailRequest source = null;
    private CachedRequester cache = null;

    public FollowStatusManager()
    {
        source = new AuthorDetailRequest();
        cache = new CachedRequester(source);
    }

    /**
     * For author 42 and option 1 the key is userid=<current uid>&followUserId=42&mblogtype=1.
     * Because the logged-in uid is included, flags saved under different accounts use different
     * keys.
     */
    private static String buildFollowKey(String authorId, int option)
    {
        StringBuilder p = new StringBuilder();
        p.append("userid=");
        p.append(LoginManager.getCurrentUid());
        p.append("&");
        p.append("followUserId=");
        p.append(authorId);
        p.append("&");
        p.append("mblogtype=");
        p.append(option);

        return p.toString();
    }

    public static boolean saveFollowStatus(String authorId, int option, Boolean followed)
    {
        String key = buildFollowKey(authorId, option);
        // followed must not be null. The method returns true whatever the save did.
        DiskCacheStore.save(key, followed.toString(), CacheDuration.ONE_MONTH_MILLIS);

        return true;
    }

    public final EntityCache getFollowStatus(UserPostsRequest request)
    {
        EntityCache cached = (EntityCache)cache.getCached(request);
        
        String authorId = request.getAuthorId();
        int option = request.getOption();

        Boolean followed = null;
        String key = buildFollowKey(authorId, option);
        String raw = DiskCacheStore.loadRaw(key);
        
        // Any non-empty text other than true, in any case, parses as false.
        if (!StringUtils.isEmpty(raw))
            followed = Boolean.parseBoolean(raw);

        // Without a stored flag or a cached entity, cached is returned as is, possibly null.
        if (followed != null)
            if ((cached != null) && (cached.getEntity() != null))
                cached.getEntity().setFollowed(followed.booleanValue());

        return cached;
    }

    public final void fetchFollowStatus(UserPostsRequest request, ApiListener listener)
    {
        cache.requestAsyncDefault(request, listener);
    }
}
