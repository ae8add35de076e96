/*
 * Builds the "gf" request for the user's friend list as one page. The constructor fixes cursor 0
 * and length 3000, there are no setters for them, and the option carries the user's platform code.
 */
package com.yr.smblog.request;

import com.yr.f.http.Param;
import com.yr.f.http.ParamMap;
import com.yr.f.http.ParamsProvider;
import com.yr.login.LoginPlatform;

public final class FriendsRequest implements ParamsProvider {

	private LoginPlatform user;
	private int cursor;
	private int length;

	public FriendsRequest(final LoginPlatform user) {
		this.cursor = 0;
		this.length = 3000;
		this.user = user;
	}

	public final ParamMap getParams() {
		ParamMap params = new ParamMap();

		params.put(RequestParam.PARAM_REQ.getValue(), new Param("gf"));
		params.put(RequestParam.PARAM_CURSOR.getValue(),
				new Param(String.valueOf(cursor)));
		params.put(RequestParam.PARAM_LENGTH.getValue(),
				new Param(String.valueOf(length)));
		// user must be non-null, because getCode is called on it with no check.
		params.put(RequestParam.PARAM_OPTION.getValue(),
				new Param(String.valueOf(user.getCode())));

		return params;
	}
}
