/*
 * Wraps one text string as the only request parameter.
 */
package com.yr.smblog.request;

import com.yr.f.http.Param;
import com.yr.f.http.ParamMap;
import com.yr.f.http.ParamsProvider;

public final class TextQueryRequest implements ParamsProvider {

	private String text;

	public TextQueryRequest(String text) {
		// Null input becomes an empty string, so getParams never passes null text.
		this.text = "";
		if (text != null) {
			this.text = text;
		}
	}

	public final ParamMap getParams() {
		ParamMap params = new ParamMap();
		params.put(RequestParam.PARAM_TEXT.getValue(), new Param(text, false));
		return params;
	}
}
