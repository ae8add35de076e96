/*
 * Resolves the cache File for a URL. It uses the app's external cache directory when external
 * storage is mounted and has room. Otherwise it falls back to the internal cache directory, which
 * must have room or SpaceNotEnoughException is thrown. The static getCacheFile overloads do the
 * work, and the singleton's instance methods supply the Context that getInstance obtained. The
 * singleton also clears and measures the external cache directory.
 */
package com.yr.cache;

import android.content.Context;
import android.os.Environment;
import android.os.StatFs;

import com.yr.log.Logger;
import com.yr.util.AppContext;
import com.yr.util.FileUtils;
import com.yr.util.SpaceNotEnoughException;
import com.yr.util.StringUtils;

import java.io.File;
import java.io.IOException;

public final class CacheFileManager {
	
	private final Context context;

	// 静态Log类
	private static Logger logger = new Logger("CacheFSManager");
	
	private CacheFileManager(Context context) {
		this.context = context;
	}

    private static CacheFileManager instance = null;

    public static CacheFileManager getInstance() {
        if (instance == null) {
            // Double-checked creation; the lock is the interned literal, which any other code
            // locking on that same string shares.
            synchronized (".yr") {
                if (instance == null) {
                    instance = new CacheFileManager(AppContext.getContext());
                }
            }
        }
        return instance;
    }
    
	/**
	 * 根据外部存储是否可以写，获取缓存路径 <br/>
	 *  <br/>
	 * @param context
	 * @param url
	 * @param fileSize
	 * @param arrangeMemory
	 * @return
	 * @throws SpaceNotEnoughException
	 */
	public static File getCacheFile(Context context, String url, long fileSize, boolean arrangeMemory) throws SpaceNotEnoughException {
		if (url == null)
			return null;
		String tokenString = "";

		if (arrangeMemory) {
			// With arrangeMemory the name gets a ".yr" suffix, so the same url maps to a different
			// file than without it.
			tokenString = ".yr";
		}
		url = StringUtils.toFileName(url);
		String fileName = url + tokenString;
		File result = null;
		File external = Environment.getExternalStorageDirectory();
		StatFs externalStats = new StatFs(external.getPath());
		// Casting to long before multiplying keeps large volumes from overflowing int. The test is
		// strict, so a fileSize equal to the free space skips external storage.
		if (Environment.getExternalStorageState().equals(
				Environment.MEDIA_MOUNTED)
				&& fileSize < (long) externalStats.getAvailableBlocks()
						* externalStats.getBlockSize()) {
			// Application is able to write to external storage.	
			if(FileUtils.getExternalCacheDir(context)==null){
				result = null;
			}else{
				result = new File(FileUtils.getExternalCacheDir(context), fileName);
			}	
			// Touching an existing file refreshes its modification time, marking it as recently
			// used.
			if (result != null && result.exists()) {
				// update the modified time of the file
				result.setLastModified(System.currentTimeMillis());
			}
		}

		// Reached when external storage is unmounted, too full, or has no cache directory.
		if (result == null) {
			// check internal storage.
			StatFs stats = new StatFs(Environment.getDataDirectory().getPath());

			long availableSize = (long) stats.getAvailableBlocks()
					* stats.getBlockSize();
			// This check uses > where the external one uses <, so a size equal to the free space
			// is accepted here; with fileSize 0 it never throws.
			if (fileSize > availableSize) {
				throw new SpaceNotEnoughException();
			}

			File cacheDir = context.getCacheDir();
			if (cacheDir == null) {
			result = null;
			} else {

				if (!cacheDir.exists()) {
					cacheDir.mkdirs();
				}
				result = new File(context.getCacheDir(), fileName);
			}
		}

		return result;
	}
	/**
	 * 根据url获取缓存路径<br/>
	 * @param context
	 * @param url
	 * @return
	 */
	public static File getCacheFile(Context context, String url) {
		File result = null;
		try {
			// Size 0 and no suffix are used here. The returned File may not exist yet, so callers
			// test exists().
			result = getCacheFile(context, url, 0, false);
		} catch (SpaceNotEnoughException e) {
			e.printStackTrace();
		}
		return result;
	}
	
	public final File getCacheFile(String url){
		return CacheFileManager.getCacheFile(context, url);
	}
	 
	public final Boolean clearExternalCache() {
		boolean ret = true;
		File cacheFile = FileUtils.getExternalCacheDir(context);
		// A missing external cache directory means there is nothing to clear, which counts as
		// success.
		if(cacheFile == null)
			return true;
		try {
			FileUtils.clearDirectory(cacheFile);
		} catch (IOException e) {
			ret = false;
			e.printStackTrace();
			logger.error("failed to clear external cache", e);
		}

		return ret;
	}

	public final long getExternalCacheSize() {
		long size = 0;
		File cacheFile = FileUtils.getExternalCacheDir(context);
		// Returns 0 when there is no directory and -1 when measuring fails, so callers can tell
		// failure from an empty cache.
		if(cacheFile==null) return 0;
		try {
			size = FileUtils.getDirectorySize(cacheFile);
		} catch (Exception e) {
			size = -1;
			e.printStackTrace();
			logger.error("failed to Calculate external cache",e);  
		}
		return size;
	}

}
