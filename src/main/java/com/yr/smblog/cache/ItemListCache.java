/*
 * Wraps a list from the caller as a response with code 0. If the constructor got null, getItems
 * swaps in an empty ArrayList on first read.
 */
package com.yr.smblog.cache;

import java.util.ArrayList;
import java.util.List;

public final class ItemListCache extends BaseCache {

	List items;

	public ItemListCache(List items) {
		this.items = items;
		super.setCode(0);
	}

	public final List getItems() {
		if (items == null) {
			items = new ArrayList();
		}
		return items;
	}
}
