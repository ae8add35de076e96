/*
 * Turns a cursor-paged JSON response into a Draft of parsed Mblog items, reached through
 * createResult. The object's nextcursor string is stored as the Draft title, totalNumber as its
 * page, and each entry of the items array is handed to Mblog.parse.
 */
package com.yr.smblog.parser;

import com.yr.util.StringUtils;
import com.yr.smblog.cache.BaseCache;
import com.yr.smblog.cache.Draft;
import com.yr.smblog.model.Mblog;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public final class CursorListParser extends BaseResultParser {

    /**
     * Returns null for null input. Otherwise it returns a Draft whose code is 0 on success, or
     * 2002 when the JSON is malformed or has no items array; items added before a failure stay in
     * the Draft.
     */
    private static Draft parseResponse(String source) {
        Draft result = null;

        if (null == source) {
            return result;
        }
        result = new Draft();

        try {
            JSONObject jsonCursor = new JSONObject(source);
            result.setTitle(jsonCursor.optString("nextcursor"));

            if (jsonCursor.has("totalNumber")) {
                result.setPage(jsonCursor.optInt("totalNumber"));
            }

            JSONArray dataArray = jsonCursor.getJSONArray("items");

            String value = null;
            for (int i = 0; i < dataArray.length(); i++) {
                value = dataArray.getString(i);
                // Empty strings in the array are skipped rather than parsed.
                if (StringUtils.isNotEmpty(value)) {
                    result.addItem(Mblog.parse(value));
                }
            }
            result.setCode(0);

        } catch (JSONException e) {
            result.setCode(2002);
            e.printStackTrace();
        }
        return result;
    }
    
    @Override
    public final BaseCache createResult(String source) {
        return parseResponse(source);
    }
}
