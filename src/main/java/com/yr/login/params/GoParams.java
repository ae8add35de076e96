/*
 * Builds the fixed query for the go request, with r always go and f always 1 and no per-call
 * input.
 */
package com.yr.login.params;

import com.yr.f.http.Param;
import com.yr.f.http.ParamMap;
import com.yr.f.http.ParamsProvider;

/** go请求参数
 * @Classname: GoParams
 * 
 */
public final class GoParams implements ParamsProvider {

	@Override
	public final ParamMap getParams() {
		ParamMap params = new ParamMap();
		params.put("r", new Param("go"));
		params.put("f", new Param("1"));
		return params;
	}

}
