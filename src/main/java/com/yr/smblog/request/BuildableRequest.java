/*
 * Extends the parameter-provider contract with buildParams, which returns a ParamMap.
 */
package com.yr.smblog.request;

import com.yr.f.http.ParamMap;
import com.yr.f.http.ParamsProvider;

public interface BuildableRequest extends ParamsProvider {

	ParamMap buildParams();

}
