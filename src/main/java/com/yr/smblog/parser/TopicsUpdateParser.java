/*
 * Converts a topics-update JSON object into a SearchResult through createResult. update_time is
 * stored in the keyword slot, and the topics array is turned into items by TopicPage.parseItems.
 */
package com.yr.smblog.parser;

import com.yr.smblog.cache.BaseCache;
import com.yr.smblog.cache.SearchResult;
import com.yr.smblog.model.TopicPage;

import java.util.ArrayList;

import org.json.JSONException;
import org.json.JSONObject;

public final class TopicsUpdateParser extends BaseResultParser {

    /**
     * The code is 0 once parsing succeeds and 2002 when the text is not a JSON object. A missing
     * topics array is passed to parseItems as null rather than failing here.
     */
    private static SearchResult parseResponse(String value) {
        SearchResult result = new SearchResult();
        JSONObject json = null;
        try {
            json = new JSONObject(value);
            result.setKeyword(json.optString("update_time"));
            ArrayList items = TopicPage.parseItems(json.optJSONArray("topics"));
            result.setResults(items);
            result.setCode(0);
        } catch (JSONException e) {
            e.printStackTrace();
            result.setCode(2002);
        }
        return result;
    }
    
    @Override
    public final BaseCache createResult(String value) {
        return parseResponse(value);
    }
}
