/*
 * Parses a top-level JSON array of status strings into a Draft of Mblog objects, reached through
 * createResult.
 */
package com.yr.smblog.parser;

import com.yr.util.StringUtils;
import com.yr.smblog.cache.BaseCache;
import com.yr.smblog.cache.Draft;
import com.yr.smblog.model.Mblog;

import org.json.JSONArray;
import org.json.JSONException;

public final class StatusListParser extends BaseResultParser {

    /**
     * Null input returns null. Each non-empty array entry goes through Mblog.parse in array order,
     * and the code becomes 0 after the loop. If the JSON cannot be read the code is 2002, and
     * items added before the failure stay in the Draft.
     */
    private static Draft parseResponse(String value) {
        Draft result = null;

        if (null == value) {
            return result;
        }
        result = new Draft();

        try {
            JSONArray dataArray = new JSONArray(value);
            String strStatus = null;

            for (int i = 0; i < dataArray.length(); i++) {
                strStatus = dataArray.getString(i);
                if (StringUtils.isNotEmpty(strStatus)) {
                    Mblog status = Mblog.parse(strStatus);
                    result.addItem(status);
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
    public final BaseCache createResult(String value) {
        return parseResponse(value);
    }
}
