/*
 * Holds the result of an update check: a title, a download URL, whether an update is required and
 * the latest version number. The getters and setters read and write these fields without any
 * checks.
 */
package com.yr.smblog.cache;

public final class Status {

	private String title;
	private String downloadUrl;

	private boolean updateRequired;
	private int latestVersion;

	/**
	 * Title and URL start as empty strings rather than null. The flag starts false and the version
	 * starts at 0.
	 */
	public Status() {
		title = "";
		downloadUrl = "";
	}

	public final int getLatestVersion() {
		return latestVersion;
	}

	public final void setLatestVersion(final int latestVersion) {
		this.latestVersion = latestVersion;
	}

	public final void setTitle(final String title) {
		this.title = title;
	}

	public final void setUpdateRequired(final boolean updateRequired) {
		this.updateRequired = updateRequired;
	}

	public final void setDownloadUrl(final String downloadUrl) {
		this.downloadUrl = downloadUrl;
	}

	public final boolean isUpdateRequired() {
		return this.updateRequired;
	}

	public final String getTitle() {
		return this.title;
	}

	public final String getDownloadUrl() {
		return this.downloadUrl;
	}

}
