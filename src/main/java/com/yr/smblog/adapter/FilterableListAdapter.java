/*
 * ListView adapter over ListItem objects: setItems sorts the full list and reapplies the current
 * filter, filter builds the visible subset from items that match, and getView renders visible
 * items, passing each one the previous visible item's group key. The full and visible lists are
 * shared state, and with no filter they are the same list object.
 */
package com.yr.smblog.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.yr.log.Logger;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public final class FilterableListAdapter extends BaseAdapter {

	private List		allItems;
	private List		visibleItems;

	private Context		context;
	private LayoutInflater	inflater;
	private boolean		showSections	= true;
	private String		filterText		= null;

	public FilterableListAdapter(Context context, List allItems) {
		this.context = context;
		this.inflater = LayoutInflater.from(this.context);
		setItems(allItems);
	}

	/**
	 * Remembers the text so a later setItems reapplies it; null shows every item.
	 */
	public void filter(String filterText) {
		this.filterText = filterText;
		if (allItems.size() == 0) {
			visibleItems.clear();
			super.notifyDataSetChanged();
		} else {
			if (filterText == null) {
				visibleItems = allItems;
				super.notifyDataSetChanged();
			} else {
				visibleItems = new ArrayList<ListItem>();
				for (int i = 0; i < allItems.size(); i++) {
					ListItem listItem = (ListItem) allItems.get(i);
					if (listItem.matches(filterText)) {
						visibleItems.add(listItem);
					}
				}
				super.notifyDataSetChanged();
			}
		}
	}

	public void setItems(List items) {
		if (items == null || items.size() == 0) {
			allItems = new ArrayList<ListItem>();
			visibleItems = new ArrayList<ListItem>();
			super.notifyDataSetChanged();
		} else {
			allItems = items;
			// Sorts the caller's list in place, using its first item as the comparator, so every
			// item must accept comparison by that item.
			Collections.sort(allItems, (ListItem) allItems.get(0));
			filter(filterText);
		}
	}

	public void setShowSections(boolean showSections) {
		this.showSections = showSections;
	}

	public int getCount() {
		return visibleItems.size();
	}

	public Object getItem(int position) {
		return visibleItems.get(position);
	}

	public long getItemId(int position) {
		return position;
	}

	public View getView(int position, View convertView, ViewGroup parent) {
		Logger.log("get view", "" + position);
		String prevGroupKey = null;
		// The first row gets a null previous key; keys come from the filtered list, so for example
		// visible row 3 receives visible row 2's key.
		if (position != 0) {
			ListItem prevAppItem = (ListItem) visibleItems.get(position - 1);
			prevGroupKey = prevAppItem.getGroupKey();
		}
		ListItem listItem = (ListItem) visibleItems.get(position);
		return listItem.createView(prevGroupKey, inflater, convertView, parent, showSections);
	}
}
