/*
 * Builds an EntityCache around a user profile parsed from the source text, marking it with code 0
 * when parsing yields a profile and 2002 when it yields null.
 */
package com.yr.smblog.parser;

import com.yr.smblog.cache.BaseCache;
import com.yr.smblog.cache.EntityCache;
import com.yr.smblog.model.UserProfileDetail;

public final class AuthorDetailParser extends BaseResultParser {

    @Override
    public final BaseCache createResult(String source) {
        UserProfileDetail userProfile = UserProfileDetail.parseDetail(source);
        EntityCache cache = new EntityCache(userProfile);

        if (userProfile == null) {
            cache.setCode(2002);
        } else {
            cache.setCode(0);
        }
        return cache;
    }
}
