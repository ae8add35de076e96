/*
 * Computes on a background thread the bytes used by the external cache plus the app's cache
 * database, reporting 0 for small totals and -1 on failure.
 */
package com.yr.smblog.setting;

import android.os.AsyncTask;

import com.yr.cache.CacheFileManager;
import com.yr.util.AppContext;
import com.yr.util.FileUtils;

import java.io.File;

final class CacheSizeTask extends AsyncTask<Void, Void, Long> {
    private final SettingActivity settingActivity;

    CacheSizeTask(SettingActivity settingActivity) {
        this.settingActivity = settingActivity;
    }

    private Long calculateCacheSize() {
        Long cacheSize;
        try {
            long offlineFileCacheSize = CacheFileManager.getInstance().getExternalCacheSize();
            // Adds the size of the cache database file in the app's private data directory to the
            // external cache total.
            offlineFileCacheSize += FileUtils.getSize(new File("/data/data/"
                    + AppContext.getContext().getPackageName()
                    + "/databases/" + "weiboreadercache"));
            
            cacheSize = offlineFileCacheSize;
            // Totals under 100,000 bytes are reported as zero, e.g. 80,000 becomes 0 while 150,000
            // is kept.
            if (cacheSize < 100000) {
                cacheSize = 0L;
            }
        } catch (Exception e) {
            settingActivity.log.warn("Caculate Cache Failed");
            // -1 marks a failed calculation, kept apart from a real 0.
            cacheSize = -1L;
        }
        return cacheSize;
    }

    @Override
    protected Long doInBackground(Void... params) {
        return calculateCacheSize();
    }

    @Override
    protected void onPostExecute(Long result) {
    }
}
