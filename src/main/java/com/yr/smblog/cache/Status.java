package com.yr.smblog.cache;

public final class Status {

	private String title;
	private String summary;

	private boolean flagged;
	private int count;

	public Status() {
		title = "";
		summary = "";
	}

	public final int getCount() {
		return count;
	}

	public final void setCount(final int count) {
		this.count = count;
	}

	public final void setTitle(final String title) {
		this.title = title;
	}

	public final void setFlagged(final boolean flagged) {
		this.flagged = flagged;
	}

	public final void setSummary(final String summary) {
		this.summary = summary;
	}

	public final boolean getFlagged() {
		return this.flagged;
	}

	public final String getTitle() {
		return this.title;
	}

	public final String getSummary() {
		return this.summary;
	}

}
