/*
 * Builds the parameters for commenting on an mblog: request type "cm", the user's platform code as
 * the option, the mblog id and the comment text. All values are fixed at construction and read
 * again on each getParams call.
 */
package com.yr.smblog.request;

import com.yr.f.http.Param;
import com.yr.f.http.ParamMap;
import com.yr.f.http.ParamsProvider;
import com.yr.login.LoginPlatform;

public final class CommentRequest implements ParamsProvider {

	private String mblogId;
	private String text;
	private LoginPlatform user;

	public CommentRequest(LoginPlatform user, String mblogId, String text) {
		this.user = user;
		this.mblogId = mblogId;
		this.text = text;
	}

	public final ParamMap getParams() {
		ParamMap params = new ParamMap();

		params.put(RequestParam.PARAM_REQ.getValue(), new Param("cm"));
		// user must be non-null, because getCode is called on it with no check.
		params.put(RequestParam.PARAM_OPTION.getValue(),
				new Param(String.valueOf(user.getCode())));
		params.put(RequestParam.PARAM_MBLOG_ID.getValue(), new Param(mblogId));
		params.put(RequestParam.PARAM_TEXT.getValue(), new Param(text, true));

		return params;
	}
}
