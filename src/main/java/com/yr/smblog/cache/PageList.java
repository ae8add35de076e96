/*
 * Holds an ArrayList of pages that starts empty. setPages replaces the reference, so getPages can
 * return null after it.
 */
package com.yr.smblog.cache;

import java.util.ArrayList;

public final class PageList extends BaseCache {

	private ArrayList pages;

	public PageList() {
		pages = new ArrayList();
	}

	public final ArrayList getPages() {
		return pages;
	}

	public final void setPages(final ArrayList pages) {
		this.pages = pages;
	}

}
