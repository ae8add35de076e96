/*
 * Builds the "fmb" request that fetches several mblogs at once, sending their doc ids joined with
 * commas. setDocIds copies a list into the id array, and a null or empty list leaves the array
 * empty.
 */
package com.yr.smblog.request;

import com.yr.f.http.Param;
import com.yr.f.http.ParamMap;
import com.yr.f.http.ParamsProvider;
import com.yr.util.StringUtils;

import java.util.ArrayList;

/**
 * 批量获取单条微博的请求对象.
 * 
 */
public final class FetchMblogsRequest implements ParamsProvider {

	private String[] docIds;

	public FetchMblogsRequest() {
		docIds = new String[0];
		setDocIds(null);
	}

	public final ParamMap getParams() {
		final String docIdsStr = StringUtils.join(docIds, ",");

		final ParamMap params = new ParamMap();

		params.put(RequestParam.PARAM_REQ.getValue(), new Param("fmb"));
		params.put(RequestParam.PARAM_FETCH_DOCID.getValue(),
				new Param(docIdsStr));

		return params;
	}

	public final void setDocIds(final ArrayList docIds) {
		if ((docIds != null) && (docIds.size() > 0)) {
			// Every list element must be a String, or toArray throws ArrayStoreException.
			this.docIds = ((String[]) docIds.toArray(this.docIds));
		} else {
			this.docIds = new String[0];
		}
	}
}
