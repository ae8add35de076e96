/*
 * Reads a device update response into a StatusCache. parse and parseCache both go through
 * parseResponse, which requires a JSON object whose errorCode is 0 and then hands its device
 * string to parseUpdateInfo for the update fields. Blank input, invalid JSON, and a missing or
 * nonzero errorCode all make it return null.
 */
package com.yr.smblog.parser;

import com.yr.f.http.ApiError;
import com.yr.f.http.ApiException;
import com.yr.f.http.ApiResponse;
import com.yr.util.StringUtils;
import com.yr.smblog.cache.BaseCache;
import com.yr.smblog.cache.Status;
import com.yr.smblog.cache.StatusCache;

import org.json.JSONException;
import org.json.JSONObject;

public final class DeviceInfoParser extends BaseResultParser {

    public static Status parseUpdateInfo(String source) {
        Status status = new Status();
        // Empty input returns a Status with no fields set, while any missing or mistyped field
        // returns null instead of a partial Status.
        if (StringUtils.isNotEmpty(source)) {
            try {
                JSONObject json = new JSONObject(source);
                status.setUpdateRequired(json.getBoolean("isUpdateRequired"));
                status.setTitle(json.getString("latestDescription"));
                status.setDownloadUrl(json.getString("latestSource"));
                status.setLatestVersion(json.getInt("latestVersion"));
            } catch (JSONException e) {
                e.printStackTrace();
                status = null;
            }
        }
        return status;
    }

    private static StatusCache parseResponse(String value) {
        JSONObject json = null;
        StatusCache dataCache = null;
        if (value != null && 0 != value.trim().length()) {
            try {
                json = new JSONObject(value);
            } catch (JSONException e) {
                e.printStackTrace();
                return null;
            }

            try {
                // A nonzero code raises ApiException, which the catch below turns into the same
                // null return as a missing code.
                if (0 != json.getInt("errorCode")) {
                    throw new ApiException(ApiError.API_ERR_PARSE_HEADER);
                }
            } catch (JSONException e) {
                e.printStackTrace();
                return null;
            } catch (ApiException e) {
                e.printStackTrace();
                return null;
            }

            try {
                // A missing device key leaves dataCache null, while a device string that fails to
                // parse still yields a StatusCache wrapping null.
                Status status = DeviceInfoParser.parseUpdateInfo(json.getString("device"));
                dataCache = new StatusCache(status);
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        return dataCache;
    }

    @Override
    public final ApiResponse parse(String source) {
        return DeviceInfoParser.parseResponse(source);
    }

    @Override
    public final BaseCache parseCache(String source) {
        return DeviceInfoParser.parseResponse(source);
    }
}
