/*
 * Builds the "fol" request to follow or unfollow an author. The option and author id are sent as
 * strings, and the follow flag is sent as "1" or "0" under key "f".
 */
package com.yr.smblog.request;

import com.yr.f.http.Param;
import com.yr.f.http.ParamMap;
import com.yr.f.http.ParamsProvider;

public final class FollowUserRequest implements ParamsProvider {

	private String authorId;
	private int option;
	private Boolean follow;

	public FollowUserRequest(String authorId, int option, Boolean follow) {
		this.follow = false;
		this.authorId = authorId;
		this.option = option;
		this.follow = follow;
	}

	public final ParamMap getParams() {
		ParamMap params = new ParamMap();

		params.put(RequestParam.PARAM_REQ.getValue(), new Param("fol"));
		params.put(RequestParam.PARAM_OPTION.getValue(),
				new Param(option + ""));
		// Concatenating with an empty string sends a null author id as the text "null".
		params.put(RequestParam.PARAM_AUTHOR_ID.getValue(), new Param(
				authorId + ""));

		// follow is a Boolean, so unboxing it here throws NullPointerException if the constructor
		// was given null.
		int f = follow ? 1 : 0;

		params.put("f", new Param(f + ""));

		return params;
	}
}
