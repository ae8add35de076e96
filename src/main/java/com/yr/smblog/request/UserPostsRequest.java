/*
 * Builds the "gup" request for an author's posts, sending the option and the author id as strings.
 * A null author id is sent as the text "null". The getters return the constructor values.
 */
package com.yr.smblog.request;

import com.yr.f.http.Param;
import com.yr.f.http.ParamMap;
import com.yr.f.http.ParamsProvider;

public final class UserPostsRequest implements ParamsProvider {

	private String authorId;
	private int option;

	public UserPostsRequest(String authorId, int option) {
		this.authorId = authorId;
		this.option = option;
	}

	public final ParamMap getParams() {
		ParamMap params = new ParamMap();
		params.put(RequestParam.PARAM_REQ.getValue(), new Param("gup"));
		params.put(RequestParam.PARAM_OPTION.getValue(),
				new Param(option + ""));
		params.put(RequestParam.PARAM_AUTHOR_ID.getValue(), new Param(
				authorId + ""));
		return params;
	}

	public final int getOption() {
		return option;
	}

	public final String getAuthorId() {
		return authorId;
	}
}
