/*
 * Wraps the cached File passed to LoadListener.onLoaded.
 */
package com.yr.cache;

import java.io.File;

public final class CachedFile {
	private File file;

	public CachedFile(File file) {
		this.file = file;

	}

	public final File getFile() {
		return file;
	}
}
