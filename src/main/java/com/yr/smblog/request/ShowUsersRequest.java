/*
 * Builds the "shus" request for one page of users that match a query, with the user's platform
 * code as the option.
 */
package com.yr.smblog.request;

import com.yr.f.http.Param;
import com.yr.f.http.ParamMap;
import com.yr.f.http.ParamsProvider;
import com.yr.login.LoginPlatform;

public final class ShowUsersRequest implements ParamsProvider {

	private int page;
	private LoginPlatform user;
	private String query;

	public ShowUsersRequest(final LoginPlatform user, final int page,
			final String query) {
		this.user = user;
		this.page = page;
		this.query = query;
	}

	public final ParamMap getParams() {
		ParamMap params = new ParamMap();

		params.put(RequestParam.PARAM_REQ.getValue(), new Param("shus"));
		params.put(RequestParam.PARAM_PAGE.getValue(), new Param(String
				.valueOf(page)));
		params.put(RequestParam.PARAM_QUERY.getValue(), new Param(query));
		// user must be non-null, because getCode is called on it with no check. The page number is
		// sent as its decimal string, so 2 becomes "2".
		params.put(RequestParam.PARAM_OPTION.getValue(), new Param(
				user.getCode() + ""));

		return params;
	}
}
