/*
 * Holds a list of history items that starts empty. setItems replaces the whole list reference, so
 * getItems can return null after it.
 */
package com.yr.smblog.cache;

import java.util.LinkedList;
import java.util.List;

public final class HistoryList extends BaseCache {

	private List items = null;

	public HistoryList() {
		items = new LinkedList();
	}

	public final List getItems() {
		return items;
	}

	public final void setItems(final List items) {
		this.items = items;
	}
}
