/*
 * Deduplicates resource loads. load hands back a cached file at once, or records one LoadRequest
 * per url with its progress and listener set and starts a single DownloadTask. Acting as that
 * task's LoadListener, the loader passes progress, completion and error on to every listener
 * registered for the url. It drops the request on completion or error. getInstance must run before
 * load or getCachedFile, because it sets the static cacheManager they use.
 */
package com.yr.cache;

import com.yr.error.ErrorInfo;

import java.io.File;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.Map;
import java.util.Set;

public final class ResourceLoader implements LoadListener {
	private static CacheFileManager cacheManager;

	private static final ResourceLoader instance = new ResourceLoader();

	private ResourceLoader() {

	}
	 /**
     * loader instance <br/>
     * 
     * @return
     */
	public static ResourceLoader getInstance() {
		cacheManager = CacheFileManager.getInstance();
		return instance;
	}
	/**
     * get cached file if it exists, <br/>
     * or return null <br/>
     * 
     * @param url
     * @return
     */
    public static File getCachedFile(String url) {
        File result = cacheManager.getCacheFile(url);
        if (result != null && result.exists()) {
        	return result;
        } else {
        	return null;
        }
    }

    /**
     * store the current request tasks <br/>
     */
    private static Map pendingRequests = new HashMap();

	/**
	 * Stores the latest progress so listeners that join later get it from load, then forwards it
	 * to each current listener.
	 */
	@Override
	public final void onProgress(int progress, String url) {
		synchronized (pendingRequests) {
			if (pendingRequests.get(url) != null) {
				((LoadRequest) pendingRequests.get(url)).progress = progress;
				Iterator iterator = ((LoadRequest) pendingRequests.get(url)).listeners
						.iterator();
				while (iterator.hasNext()) {
					((LoadListener) iterator.next()).onProgress(progress, url);
				}
			}
		}
	}
	/**
     * launch a load request . check or download res file from network <br/>
     * 
     * @param listener
     * @param url
     */
	public final void load(LoadListener listener, String url) {
		File f = cacheManager.getCacheFile(url);
		if (f != null && f.exists()) {
			listener.onLoaded(url, new CachedFile(f));
		} else {
			synchronized (pendingRequests) {
				// A download for this url is already pending, so the listener joins it and gets
				// its last progress instead of starting another download.
				if (pendingRequests.get(url) != null) {
					((LoadRequest) pendingRequests.get(url)).listeners
							.add(listener);	
					listener.onProgress(
							((LoadRequest) pendingRequests.get(url)).progress,
							url);
				} else {
					// A HashSet keeps an equal listener only once, so repeated joins don't
					// duplicate callbacks.
					final Set set = new HashSet();
					set.add(listener);

					synchronized (pendingRequests) {
						LoadRequest request = new LoadRequest(this);
						request.progress = 0;
						request.listeners = set;
						pendingRequests.put(url, request);
					}

					new DownloadTask(this).execute(new String[] { url });
				}
			}
		}
	}

	@Override
	public final void onLoaded(String src, CachedFile file) {
		synchronized (pendingRequests) {
			// Listeners are called while the lock is held. Removing the entry afterwards makes the
			// next load for this url check the cache again.
			if (pendingRequests.get(src) != null) {
				Iterator iterator = ((LoadRequest) pendingRequests.get(src)).listeners
						.iterator();

				while (iterator.hasNext()) {
					((LoadListener) iterator.next()).onLoaded(src, file);
				}
				pendingRequests.remove(src);
			}

		}
	}

	@Override
	public final void onError(String src, ErrorInfo error) {
		synchronized (pendingRequests) {
			// As in onLoaded, the entry is removed after every listener hears the error, so a
			// later load starts a fresh download.
			if (pendingRequests.get(src) != null) {
				Iterator iterator = ((LoadRequest) pendingRequests.get(src)).listeners
						.iterator();
				while (iterator.hasNext()) {
					((LoadListener) iterator.next()).onError(src, error);
				}
				pendingRequests.remove(src);
			}
		}
	}

}
