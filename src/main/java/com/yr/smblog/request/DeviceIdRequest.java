/*
 * Builds the "gntif" request that carries this device's id. The id is read again from DeviceInfo
 * on the application context each time getParams runs.
 */
package com.yr.smblog.request;

import com.yr.f.http.Param;
import com.yr.f.http.ParamMap;
import com.yr.f.http.ParamsProvider;
import com.yr.util.AppContext;
import com.yr.util.DeviceInfo;

public final class DeviceIdRequest implements ParamsProvider {

	public final ParamMap getParams() {
		final ParamMap params = new ParamMap();

		params.put(RequestParam.PARAM_REQ.getValue(), new Param("gntif"));
		params.put(RequestParam.PARAM_DVID.getValue(),
				new Param(new DeviceInfo(AppContext.getContext()).getDeviceId()));

		return params;
	}

}
