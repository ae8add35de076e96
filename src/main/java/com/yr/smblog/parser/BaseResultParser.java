/*
 * Turns a raw server reply into a BaseCache. parse calls parseCache, which unwraps the JSON
 * envelope, checks its error code and any update notice, then passes the data string to
 * createResult. Subclasses override only createResult, so every parser built on this class shares
 * the envelope checks.
 */
package com.yr.smblog.parser;

import com.yr.activity.BaseActivity;
import com.yr.f.http.ApiError;
import com.yr.f.http.ApiException;
import com.yr.f.http.ApiResponse;
import com.yr.f.http.ResponseParser;
import com.yr.util.StringUtils;
import com.yr.smblog.cache.BaseCache;
import com.yr.smblog.cache.Status;
import com.yr.smblog.dialog.DialogShower;

import org.json.JSONException;
import org.json.JSONObject;

public class BaseResultParser implements ResponseParser
{
	private BaseCache parseResponse(String source) throws ApiException
	{
		// Empty or null input yields null rather than an exception.
		if (!StringUtils.isNotEmpty(source))
		{
			return null;
		}

		try
		{
			JSONObject response = new JSONObject(source);
			int errorCode = response.getInt(ResponseKey.RES_ERROR_CODE.value);
			// Any non-zero code, for example 5, aborts with ApiException(5) before the data field
			// is read.
			if (errorCode != 0)
		    {
		    	throw new ApiException(errorCode);
		    }

			// The device info may demand an app update: show it and abort parsing
			String deviceInfo = response.optString(ResponseKey.RES_DEVICE.value, null);
			if(deviceInfo!= null){
				Status status = DeviceInfoParser.parseUpdateInfo(deviceInfo);
				if ((status != null)&&(status.isUpdateRequired())){
					if ( BaseActivity.getCurrentActivity() != null)
					{
						DialogShower.showDialog(BaseActivity.getCurrentActivity(), status.getTitle(), status.getDownloadUrl());
					}
					
					// The throw happens even when no activity is showing, so a reply that demands
					// an update never returns data.
					throw new ApiException(ApiError.API_ERR_PARSE_UPDATE_REQUIRED);
				}
			}
			
			String body = response.getString(ResponseKey.RES_DATA.value);
			BaseCache result = createResult(body);
			if(result != null) {
				// Keeps the raw data string on the result alongside whatever createResult built
				// from it.
				result.setLabel(body);
			}
			return result;
		
		} catch (JSONException e)
		{
			// A malformed envelope, or one missing the error code or data key, returns null
			// instead of throwing.
			e.printStackTrace();
			return null;
		}
	}

	@Override
	public ApiResponse parse(String source) throws ApiException
	{
		return parseCache(source);
	}

	protected BaseCache createResult(String source)
	{
		BaseCache result = null;
		try
		{
			result = new BaseCache();
			result.setCode(0);

		} catch (ClassCastException e)
		{
			e.printStackTrace();
		}
		return result;
	}
	
	public BaseCache parseBody (String body){
		return createResult(body);
	}
	
	public BaseCache parseCache (String source) throws ApiException{
		return parseResponse(source);
	}

}
