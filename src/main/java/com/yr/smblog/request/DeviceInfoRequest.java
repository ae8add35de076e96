/*
 * Builds the "gvi" device-info request: the platform name, the app version, the device description
 * encoded by StringUtils, a product type of 1, the configured refl value and a usg value from
 * CookieParser. Every value is read again on each getParams call, so the map shows the current app
 * and cookie state.
 */
package com.yr.smblog.request;

import com.yr.net.CookieParser;
import com.yr.f.http.Param;
import com.yr.f.http.ParamMap;
import com.yr.f.http.ParamsProvider;
import com.yr.util.AppContext;
import com.yr.util.DeviceInfo;
import com.yr.util.StringUtils;
import com.yr.smblog.AppConfig;

public final class DeviceInfoRequest implements ParamsProvider {

	public final ParamMap getParams() {
		final ParamMap params = new ParamMap();

		params.put(RequestParam.PARAM_TYPE.getValue(), new Param("gvi"));
		params.put(RequestParam.PARAM_APPDC.getValue(), new Param("Android"));
		// Appending an empty string gives Param a String whatever type the version value has.
		params.put(
				RequestParam.PARAM_APPVS.getValue(),
				new Param(StringUtils.getAppVersion(AppContext.getContext()) + ""));
		params.put(
				RequestParam.PARAM_DEVI.getValue(),
				new Param(StringUtils.encode(new DeviceInfo(
						AppContext.getContext()).getInfo().toString())));
		params.put(RequestParam.PARAM_PRODTYPE.getValue(), new Param("1"));
		params.put(RequestParam.PARAM_APPREFL.getValue(),
				new Param(AppConfig.getRefl()));
		params.put(RequestParam.PARAM_USG.getValue(),
				new Param(CookieParser.getUsg()));

		return params;
	}

}
