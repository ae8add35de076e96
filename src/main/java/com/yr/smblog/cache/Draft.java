/*
 * Holds a titled, paged list of Mblog items that are added one at a time, with the title and page
 * number stored as plain values.
 */
package com.yr.smblog.cache;

import com.yr.smblog.model.Mblog;

import java.util.LinkedList;
import java.util.List;

public final class Draft extends BaseCache {

	private List items;
	private String title;
	private int page;

	public Draft() {
		items = new LinkedList();
	}

	public final List getItems() {
		return items;
	}

	/**
	 * A null item is dropped without error, so this method never adds a null entry to the list.
	 */
	public final void addItem(final Mblog item) {
		if (item != null) {
			items.add(item);
		}
	}

	public final void setTitle(final String title) {
		this.title = title;
	}

	public final void setPage(final int page) {
		this.page = page;
	}

	public final String getTitle() {
		return title;
	}

	public final int getPage() {
		return page;
	}

}
