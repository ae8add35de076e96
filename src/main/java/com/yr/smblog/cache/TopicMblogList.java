/*
 * Holds a titled list of Mblog items keyed by an id, plus a separate buffer of pending entries.
 * drainBuffer hands out the buffered entries in batches, and equality depends only on the id.
 */
package com.yr.smblog.cache;

import com.yr.smblog.model.Mblog;

import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;

public final class TopicMblogList extends BaseCache {

	private String title;
	private List items;

	private ArrayList buffer;

	private String id;

	public TopicMblogList() {
		title = "";
		id = "";

		buffer = new ArrayList();
		items = new LinkedList();
	}

	public final List getItems() {
		return items;
	}

	public final void addItem(final Mblog item) {
		if (item != null) {
			items.add(item);
		}
	}

	public final void setTitle(final String title) {
		this.title = title;
	}

	public final void setBuffer(final ArrayList buffer) {
		this.buffer = buffer;
	}

	/**
	 * Entries are removed from the front, so callers receive them in insertion order. With 5
	 * buffered and count 3, the first 3 are returned and 2 remain. A count of 0 or less returns an
	 * empty list. Synchronisation keeps concurrent drains from taking the same entry.
	 */
	public final synchronized ArrayList drainBuffer(int count) {
		final ArrayList returnList = new ArrayList();

		while ((count > 0) && (buffer.size() > 0)) {
			returnList.add(buffer.get(0));
			buffer.remove(0);
			count--;
		}

		return returnList;
	}

	public final void setId(final String id) {
		this.id = id;
	}

	public final String getId() {
		return id;
	}

	/**
	 * A list whose id is null equals nothing, including itself.
	 */
	public final boolean equals(final Object object) {
		if ((object != null) && (this.id != null)) {
			final TopicMblogList other = ((TopicMblogList) object);
			if (this.id.equals(other.id)) {
				return true;
			}
		}
		return false;
	}
}
