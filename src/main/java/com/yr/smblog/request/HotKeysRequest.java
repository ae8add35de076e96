/*
 * Builds the "grhk" request, which carries only the request type and no other parameters.
 */
package com.yr.smblog.request;

import com.yr.f.http.Param;
import com.yr.f.http.ParamMap;
import com.yr.f.http.ParamsProvider;

public final class HotKeysRequest implements ParamsProvider {

	public final ParamMap getParams() {
		final ParamMap params = new ParamMap();
		params.put(RequestParam.PARAM_REQ.getValue(), new Param("grhk"));
		return params;
	}
}
