/*
 * Builds the "fm" request that forwards an mblog with added text, with the user's platform code as
 * the option.
 */
package com.yr.smblog.request;

import com.yr.f.http.Param;
import com.yr.f.http.ParamMap;
import com.yr.f.http.ParamsProvider;
import com.yr.login.LoginPlatform;

public final class ForwardRequest implements ParamsProvider {

	private String text;

	private String mblogId;

	private LoginPlatform user;

	public ForwardRequest(final LoginPlatform user, final String text,
			final String docId) {
		this.user = user;
		this.text = text;
		this.mblogId = docId;
	}

	public final ParamMap getParams() {
		ParamMap params = new ParamMap();
		params.put(RequestParam.PARAM_REQ.getValue(), new Param("fm"));
		// user must be non-null, because getCode is called on it with no check. The doc id from
		// the constructor is sent as the mblog id.
		params.put(RequestParam.PARAM_OPTION.getValue(),
				new Param(String.valueOf(user.getCode())));

		params.put(RequestParam.PARAM_MBLOG_ID.getValue(), new Param(mblogId));
		params.put(RequestParam.PARAM_TEXT.getValue(), new Param(text, true));

		return params;
	}
}
