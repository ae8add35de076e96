/*
 * Reads the data array of a JSON object as a list of strings into a ResultList. parse, parseBody
 * and parseCache all funnel into the same parseResponse, so every entry point returns the same
 * result for the same text.
 */
package com.yr.smblog.parser;

import com.yr.f.http.ApiResponse;
import com.yr.smblog.cache.BaseCache;
import com.yr.smblog.cache.ResultList;

import java.util.LinkedList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public final class TopicIdListParser extends BaseResultParser {

    /**
     * The code is 0 when data has entries and 2004 when it is empty; for example, {"data":[]}
     * gives 2004. The full response text is stored as the label only after the items are set.
     */
    private static ResultList parseResponse(String value) {
        ResultList cache = new ResultList();
        try {
            JSONObject json = new JSONObject(value);
            JSONArray array = json.getJSONArray("data");
            List<String> data = new LinkedList<String>();
            for (int i = 0, len = array.length(); i < len; i++) {
                data.add(array.getString(i));
            }
            cache.setItems(data);
            if (cache.getItems().isEmpty()) {
                cache.setCode(2004);
            } else {
                cache.setCode(0);
            }
            cache.setLabel(value);
        } catch (JSONException e) {
            e.printStackTrace();
        } catch (NullPointerException e) {
            cache.setCode(2002);
        }
        return cache;
    }

    @Override
    public final ApiResponse parse(String value) {
        return parseResponse(value);
    }

    @Override
    public final BaseCache parseBody(String body) {
        return parseResponse(body);
    }

    @Override
    public final BaseCache parseCache(String value) {
        return parseResponse(value);
    }
}
