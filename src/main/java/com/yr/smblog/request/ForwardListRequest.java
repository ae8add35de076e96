/*
 * Builds the "gmbfw" request for one page of an mblog's forward list, sized at 10 entries, from a
 * doc id, a query and a cursor.
 */
package com.yr.smblog.request;

import com.yr.f.http.Param;
import com.yr.f.http.ParamMap;
import com.yr.f.http.ParamsProvider;

public final class ForwardListRequest implements ParamsProvider {

	private String query;
	private String docId;
	private String cursor = "0";
	private int length = 10;

	public ForwardListRequest(String docId, String query, String cursor) {
		this.docId = docId;
		this.query = query;
		this.cursor = cursor;
		this.length = 10;
	}

	public final ParamMap getParams() {
		ParamMap params = new ParamMap();

		params.put(RequestParam.PARAM_REQ.getValue(), new Param("gmbfw"));
		// Each value is concatenated with an empty string, so a null docId, query or cursor is
		// sent as the text "null".
		params.put("fetch_docid", new Param(docId + ""));
		params.put(RequestParam.PARAM_QUERY.getValue(), new Param(query + ""));
		params.put(RequestParam.PARAM_CURSOR.getValue(), new Param(cursor + ""));
		params.put(RequestParam.PARAM_LENGTH.getValue(), new Param(length + ""));

		return params;
	}
}
