/*
 * Wraps a single text value as the request parameter named by RequestParam.PARAM_TEXT.
 */
package com.yr.smblog.request;

import com.yr.f.http.Param;
import com.yr.f.http.ParamMap;
import com.yr.f.http.ParamsProvider;

public final class TextBodyRequest implements ParamsProvider {

	private String text;

	public TextBodyRequest(String text) {
		super();
		// A null argument leaves the text empty, so the parameter is always present, even if
		// blank.
		this.text = "";
		if (text != null) {
			this.text = text;
		}
	}

	@Override
	public final ParamMap getParams() {
		ParamMap params = new ParamMap();
		params.put(RequestParam.PARAM_TEXT.getValue(), new Param(text, true));
		return params;
	}

}
