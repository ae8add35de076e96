/*
 * No-op base listener; subclasses override onProgress to receive page-load percentages.
 */
package com.yr.webkit;

public class ProgressListener {
	public void onProgress(int percentage) {}
}
