/*
 * Row contract for FilterableListAdapter: items sort the list as a Comparator, answer filter text,
 * and build views given the previous row's group key.
 */
package com.yr.smblog.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import java.util.Comparator;

public interface ListItem extends Comparator {

	public View createView(String prevGroupKey, LayoutInflater inflater, View convertView, ViewGroup parent, boolean showSection);

	public boolean matches(String fragment);

	public String getGroupKey();
}
