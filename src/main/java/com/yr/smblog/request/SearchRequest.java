/*
 * Builds the "srcd" search request: the query, a cursor and a page length, plus optional filter
 * flags, the user's platform code and a source tag. Each optional value is sent only when it is
 * set. Callers set filters and user through the setters before getParams, which reads the current
 * field values on each call.
 */
package com.yr.smblog.request;

import com.yr.f.http.Param;
import com.yr.f.http.ParamMap;
import com.yr.f.http.ParamsProvider;
import com.yr.util.StringUtils;
import com.yr.login.LoginPlatform;

/**
 * 搜索请求对象.
 * 
 */
public final class SearchRequest implements ParamsProvider {

	private String query;
	private String cursor = null;
	private int length = 10;

	private Boolean filterByTopic = false;
	private Boolean filterByFriends = false;
	private Boolean filterByVideo = false;

	private LoginPlatform user = null;

	private String source;

	/**
	 * Keeps the field defaults: no cursor (sent as "0"), length 10, no filters, no user and no
	 * source.
	 */
	public SearchRequest(final String query) {
		this.query = query;
	}

	public SearchRequest(final String query, final String source,
			final String cursor, final int length) {
		this.query = query;
		this.cursor = cursor;
		this.length = length;
		this.source = source;
	}

	public final ParamMap getParams() {
		final ParamMap params = new ParamMap();

		params.put(RequestParam.PARAM_REQ.getValue(), new Param("srcd"));
		params.put(RequestParam.PARAM_QUERY.getValue(), new Param(query + ""));

		// An empty cursor is sent as "0" to request the first page. A cursor such as "20" goes out
		// unchanged.
		if (StringUtils.isEmpty(cursor)) {
			params.put(RequestParam.PARAM_CURSOR.getValue(), new Param("0"));
		} else {
			params.put(RequestParam.PARAM_CURSOR.getValue(), new Param(cursor
					+ ""));
		}

		params.put(RequestParam.PARAM_LENGTH.getValue(),
				new Param(length + ""));

		// The filters are Boolean objects, so passing null to one of their setters makes this
		// unboxing throw NullPointerException.
		if (filterByTopic) {
			params.put("sfsot", new Param("1"));
		}
		if (filterByFriends) {
			params.put("sffsh", new Param("1"));
		}
		if (filterByVideo) {
			params.put("sfvft", new Param("1"));
		}

		// The user's platform code is sent under "sfsit" only after setUser was given a non-null
		// user. Otherwise the key is absent.
		if (user != null) {
			params.put("sfsit", new Param(String
					.valueOf(user.getCode())));
		}

		// A source from the four-argument constructor is sent under "src" only when
		// StringUtils.isEmpty reports it as not empty.
		if (!StringUtils.isEmpty(source)) {
			params.put("src", new Param(source));
		}

		return params;
	}

	public final void setUser(final LoginPlatform user) {
		this.user = user;
	}

	public final void setFilterByVideo(final Boolean filterByVideo) {
		this.filterByVideo = filterByVideo;
	}

	public final void setFilterByFriends(final Boolean filterByFriends) {
		this.filterByFriends = filterByFriends;
	}

	public final String getQuery() {
		return query;
	}

	public final void setFilterByTopic(final Boolean filterByTopic) {
		this.filterByTopic = filterByTopic;
	}

	public final Boolean getFilterByVideo() {
		return filterByVideo;
	}

	public final Boolean getFilterByFriends() {
		return filterByFriends;
	}

	public final Boolean getFilterByTopic() {
		return filterByTopic;
	}

	public final LoginPlatform getUser() {
		return user;
	}

	/**
	 * After this call, getParams leaves out the "src" key.
	 */
	public final void clearSource() {
		source = null;
	}
}
