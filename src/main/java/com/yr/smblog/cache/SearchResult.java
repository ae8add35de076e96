/*
 * Pairs a search keyword with its result list. No constructor sets them, so both stay null until
 * their setters run.
 */
package com.yr.smblog.cache;

import java.util.ArrayList;

public final class SearchResult extends BaseCache {

	private String keyword;
	private ArrayList results;

	public final ArrayList getResults() {
		return results;
	}

	public final void setKeyword(final String keyword) {
		this.keyword = keyword;
	}

	public final void setResults(final ArrayList list) {
		this.results = list;
	}

	public final String getKeyword() {
		return keyword;
	}
}
