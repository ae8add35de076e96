/*
 * Turns the bind-list response into a BindListResult holding one OauthBinding for every
 * LoginPlatform value, in enum order. parse passes the whole response to the superclass parse and
 * casts the result, while parseData builds the list from a data string. An ApiException from the
 * superclass yields null, and a JSON or null error in the data yields a result with code 2002.
 */
package com.yr.login.parser;

import com.yr.log.Logger;
import com.yr.f.http.ApiException;
import com.yr.f.http.ApiResponse;
import com.yr.login.LoginPlatform;
import com.yr.login.account.BindListResult;
import com.yr.login.account.OauthBinding;

import java.util.LinkedList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/** 绑定列表解析类
 * @Classname: BindListResponseParser
 * 
 */
public final class BindListResponseParser extends ApiResponseParser {
	/**
	 * 解析单个第三方平台的绑定信息
	 * @param json 该平台绑定数据的字符串
	 * @param site 第三方平台
	 * @return 解析完的结果
	 */
	private static OauthBinding parseBinding(String json, LoginPlatform site) {
		OauthBinding data = new OauthBinding();
		try {
			JSONArray ary = new JSONArray(json);
			Logger.log("parseMblogBindData", ary.toString());
			// Only index 0 (user id), index 2 (nickname) and index 5 (expired, default false) are
			// read. bound and site are set only after both strings are read, so a missing index 0
			// leaves an unbound binding with no site.
			data.setUserId(ary.getString(0));
			data.setNickname(ary.getString(2));
			data.setBound(true);
			data.setSite(site);
			data.setExpired(ary.optBoolean(5, false));
		} catch (JSONException e) {
			e.printStackTrace();
		}	catch (NullPointerException e) {
			e.printStackTrace();
		}
		
		return data;
	}

	private BindListResult parseBindListResponse(String pResult) {
		BindListResult bindListRes = null;

		try {
			// The cast assumes the superclass returns a BindListResult; an ApiException leaves the
			// null initial value as the return.
			bindListRes = (BindListResult) super.parse(pResult);
		} catch (ApiException e) {
			e.printStackTrace();
		}

		return bindListRes;
	}


	final String registerSiteKey = "registerSite";
	final String oauthListKey    = "oauthList";
	private BindListResult parseBindList(String json) {

		final BindListResult result = new BindListResult();
		JSONObject data;
		try {
			data = new JSONObject(json);
			// Both keys are required; a missing one throws JSONException and the result gets code
			// 2002 with no items set.
			String registerSite = data.getString(registerSiteKey);
			JSONObject dataList = data.getJSONObject(oauthListKey);
			List<OauthBinding> bindList = new LinkedList<OauthBinding>();
			for(LoginPlatform site : LoginPlatform.values()) {

				OauthBinding bind;

				if(dataList.has(Integer.toString(site.getCode()))) {
					// The platform's numeric code as text is the key, e.g. code 3 is looked up as
					// "3".
					bind = parseBinding(dataList.getJSONArray(Integer.toString(site.getCode())).toString(), site);
				} else {
					// Platforms absent from oauthList still get an entry, so the list length
					// always equals the number of platforms.
					bind = new OauthBinding(site, "", "", (byte) 0);
				}

				// At most one platform matches, since registerSite is a single string compared
				// against each code.
				if(Integer.toString(site.getCode()).equalsIgnoreCase(registerSite)) {
					bind.markRegisterSite();
				}

				bindList.add(bind);
			}

			Logger.log("MblogBindListPaser parse", bindList.toString());
			result.setItems(bindList);
			// Code 0 is set only after every platform has been added.
			result.setCode(0);
		} catch (JSONException e) {
			e.printStackTrace();
			result.setCode(2002);
		}	catch (NullPointerException e) {
			e.printStackTrace();
			result.setCode(2002);
		}

		return result;
	}

	@Override
	public final ApiResponse parse(String pResult) {
		return parseBindListResponse(pResult);
	}


	@Override
	public final ApiResponse parseData(String pData) {
		return parseBindList(pData);
	}
	
}
