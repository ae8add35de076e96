/*
 * Builds the parameters of an ackn request: the edsl value given at construction, plus the device
 * id looked up from the application context on each getParams call.
 */
package com.yr.smblog.request;

import com.yr.f.http.Param;
import com.yr.f.http.ParamMap;
import com.yr.f.http.ParamsProvider;
import com.yr.util.AppContext;
import com.yr.util.DeviceInfo;

public final class AckRequest implements ParamsProvider {

    private String edsl;
    
 	public AckRequest(String edsl) {
        this.edsl = edsl;
    }

    @Override
 	public final ParamMap getParams() {
 		ParamMap params = new ParamMap();
 		params.put(RequestParam.PARAM_REQ.getValue(), new Param("ackn"));
 		params.put(RequestParam.PARAM_EDSL.getValue(), new Param(edsl));
 		params.put(RequestParam.PARAM_DVID.getValue(),
 				new Param(new DeviceInfo(AppContext.getContext()).getDeviceId()));
 		return params;
 	}
 }
