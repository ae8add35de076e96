/*
 * Loads more forwarded mblogs for the held entry when the pull-to-refresh list is pulled.
 */
package com.yr.smblog.mblog;

import com.yr.smblog.model.Mblog;

final class EntryRefreshListener implements com.yr.pulltorefresh.library.OnRefreshListener {
	final MblogActivity activity;

	final Mblog entry;

	EntryRefreshListener(MblogActivity activity, Mblog entry) {
		this.activity = activity;
		this.entry = entry;
	}

	@Override
	public final void onRefresh(com.yr.pulltorefresh.library.internal.PullMode mode) {
		// Only a pull from the end loads; a pull from the start does nothing here.
		if (mode == com.yr.pulltorefresh.library.internal.PullMode.PULL_FROM_END)
			MblogActivity.loadForwardedMblogs(this.activity, this.entry);
	}
}
