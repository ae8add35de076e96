/*
 * Reads only the errorCode field of a JSON response into a bare BaseCache; parse simply forwards
 * to parseCache.
 */
package com.yr.smblog.parser;

import com.yr.f.http.ApiResponse;
import com.yr.smblog.cache.BaseCache;

import org.json.JSONException;
import org.json.JSONObject;

public final class ErrorCodeParser extends BaseResultParser {

    @Override
    public final ApiResponse parse(String value) {
        return parseCache(value);
    }

    @Override
    public final BaseCache parseCache(String value) {
        BaseCache cache = new BaseCache();
        // A missing errorCode, malformed JSON or a NullPointerException while parsing all give
        // code 2002, so the caller always gets a non-null cache.
        try {
            JSONObject json = new JSONObject(value);
            if (json.has("errorCode")) {
                int errorCode = json.getInt("errorCode");
                cache.setCode(errorCode);
            } else {
                cache.setCode(2002);
            }
        } catch (JSONException e) {
            e.printStackTrace();
            cache.setCode(2002);
        } catch (NullPointerException e) {
            e.printStackTrace();
            cache.setCode(2002);
        }
        return cache;
    }
}
