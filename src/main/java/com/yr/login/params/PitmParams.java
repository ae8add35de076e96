/*
 * Builds the pitm query for one third-party platform and sends that platform's numeric code as op.
 */
package com.yr.login.params;

import com.yr.f.http.Param;
import com.yr.f.http.ParamMap;
import com.yr.f.http.ParamsProvider;
import com.yr.login.LoginPlatform;

/** 获取pitm参数
 * @Classname: PitmParams
 * 
 */
public final class PitmParams implements ParamsProvider {

	private LoginPlatform oauthSite;

	
	/**
	 * 构造
	 * @param site 第三方平台
	 */
	public PitmParams(LoginPlatform site) {
		oauthSite = site;
	}

	@Override
	public final ParamMap getParams() {
		ParamMap params = new ParamMap();
		params.put("r" , new Param("pitm"));
		// The site must be non-null, since getCode is called on it whenever the params are built.
		params.put("op", new Param(String.valueOf(oauthSite.getCode())));
		return params;

	}

}
