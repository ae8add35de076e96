/*
 * Parses the server's JSON reply. Blank input gives null. Otherwise the login cache is marked
 * changed, a nonzero error code becomes an ApiException, and code zero passes the data string to
 * parseData, which is protected so subclasses can override it.
 */
package com.yr.login.parser;

import com.yr.f.http.ApiException;
import com.yr.f.http.ApiResponse;
import com.yr.f.http.ResponseParser;
import com.yr.login.model.UserInfoModel;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 
 * @Classname: ApiResponseParser
 * @Description:用于解析client后台返回的Json数据
 * 
 */
public class ApiResponseParser implements ResponseParser {

	@Override
	public ApiResponse parse(String pResult) throws ApiException {
		
		if(pResult == null || pResult.trim().length() == 0) {
			return null;
		} else {
			
			//此次请求更新登陆缓存数据过期
			UserInfoModel.getInstance().onCookieChanged();
			
			ApiResponse result = null;
			JSONObject r;
			try {
				r = new JSONObject(pResult);

				int errorCode = r.getInt(ResponseKey.RES_ERROR_CODE.key);
				if (errorCode == 0) {
					String data = r.getString(ResponseKey.RES_DATA.key);
					result = parseData(data);
				} else {
					throw new ApiException(errorCode);
				}

			} catch (JSONException e) {
				// Malformed JSON or missing keys are only logged, so parse then returns null
				// rather than throwing.
				e.printStackTrace();
			}

			return result;
		}
		
	}

	/**
	 * 解析数据
	 * @param pData 数据字符串
	 * @return 解析之后的对象
	 */
	protected ApiResponse parseData(String pData) {
		
		ApiResponse result = null;
		try {
			
			// The base parser ignores the data string and returns an ApiResponse with code zero.
			result = new ApiResponse(0);
		} catch(ClassCastException e) {
			e.printStackTrace();
		}
		
		
		return result;
	}

}
