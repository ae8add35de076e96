/*
 * Builds the ub query that carries the unbind token given at construction.
 */
package com.yr.login.params;

import com.yr.f.http.Param;
import com.yr.f.http.ParamMap;
import com.yr.f.http.ParamsProvider;
import com.yr.util.StringUtils;

/** unbind参数获取
 * @Classname: UnbindParams
 * 
 */
public final class UnbindParams implements ParamsProvider {

	private String token;

	/**
	 * 构造函数
	 * @param token 解绑的token
	 */
	public UnbindParams(String token) {
		this.token = token;
	}
	
	@Override
	public final ParamMap getParams() {
		// An empty token yields null instead of a map, so callers must handle getting no
		// parameters at all.
		if (StringUtils.isEmpty(token)){
			return null;
		}else{
			ParamMap params = new ParamMap();
			params.put("r", new Param("ub"));
			params.put("t", new Param(token));
			return params;
		}
	}

}
