/*
 * Callbacks reporting a resource load's progress, completion or failure, keyed by source url.
 */
package com.yr.cache;

import com.yr.error.ErrorInfo;

public interface LoadListener {
	abstract void onLoaded(String src, CachedFile file);

	abstract void onProgress(int progress, String src);

	abstract void onError(String src, ErrorInfo error);

}
