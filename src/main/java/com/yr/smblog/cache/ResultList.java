/*
 * Holds a list of result items that starts empty. setItems replaces the whole list reference, so
 * getItems can return null after it.
 */
package com.yr.smblog.cache;

import java.util.LinkedList;
import java.util.List;

public final class ResultList extends BaseCache {

	private List items = null;

	public ResultList() {
		items = new LinkedList();
	}

	public final List getItems() {
		return items;
	}

	public final void setItems(final List items) {
		this.items = items;
	}
}
