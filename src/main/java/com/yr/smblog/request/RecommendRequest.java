/*
 * Builds the "grcd" recommendation request. spid, query and cursor time are each optional and
 * added only when present, while length is always sent. The getters return the constructor values.
 */
package com.yr.smblog.request;

import com.yr.f.http.Param;
import com.yr.f.http.ParamMap;
import com.yr.f.http.ParamsProvider;
import com.yr.util.StringUtils;

public final class RecommendRequest implements ParamsProvider {

	private String spid;
	private String query;
	private String cursorTime;
	private int length;
	private boolean skipQuery;

	public RecommendRequest(final String spid, final String query,
			final boolean skipQuery, final String cursorTime, final int length) {

		// The constructor arguments below overwrite these defaults at once, so the length passed
		// in is used, not 10.
		this.cursorTime = null;
		this.length = 10;

		this.spid = spid;
		this.query = query;
		this.skipQuery = skipQuery;
		this.cursorTime = cursorTime;
		this.length = length;
	}

	public final ParamMap getParams() {
		final ParamMap params = new ParamMap();

		params.put(RequestParam.PARAM_REQ.getValue(), new Param("grcd"));

		// spid is added only when StringUtils.isEmpty reports it as not empty.
		if (!StringUtils.isEmpty(spid)) {
			params.put("spid", new Param(spid));
		}

		// When skipQuery is true the query key is left out even if query is set. When it is false
		// the query is sent as given, which may be null.
		if (!skipQuery) {
			params.put(RequestParam.PARAM_QUERY.getValue(), new Param(query));
		}

		// A null cursorTime leaves the key out, but an empty string is still sent.
		if (cursorTime != null) {
			params.put(RequestParam.PARAM_CURSORTIME.getValue(), new Param(
					cursorTime));
		}

		params.put(RequestParam.PARAM_LENGTH.getValue(), new Param(length + ""));

		return params;
	}

	public final String getSpid() {
		return spid;
	}

	public final String getQuery() {
		return query;
	}

	public final String getCursorTime() {
		return cursorTime;
	}

	public final boolean getSkipQuery() {
		return skipQuery;
	}
}
