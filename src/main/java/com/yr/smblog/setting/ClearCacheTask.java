/*
 * Clears the offline cache on a background thread and reports the outcome on the UI thread.
 * doInBackground wipes the external file cache and the disk cache store. onPostExecute then
 * dismisses the supplied dialog, has the owning activity recompute its cache size, and shows a
 * success or failure toast. The result is 1 only when both clears return true, and -1 when either
 * returns false or throws.
 */
package com.yr.smblog.setting;

import android.app.Dialog;
import android.os.AsyncTask;
import android.widget.Toast;

import com.yr.cache.CacheFileManager;
import com.yr.smblog.R;
import com.yr.smblog.cache2.DiskCacheStore;
import com.yr.smblog.dialog.DialogFactory;

final class ClearCacheTask extends AsyncTask<Void, Void, Long> {
    private final Dialog dialog;
    private final ClearCacheClickListener parentCallback;

    ClearCacheTask(ClearCacheClickListener parentCallback, Dialog dialog) {
        this.parentCallback = parentCallback;
        this.dialog = dialog;
    }

    private Long clearOfflineCache() {
        Long result = -1L;
        try {
            // The && short-circuits, so DiskCacheStore.clearAll is skipped when the external clear
            // returns false, and the result becomes -1.
            boolean cleared = CacheFileManager.getInstance().clearExternalCache()
                    && DiskCacheStore.clearAll();
            result = cleared ? 1L : -1L;
        } catch (Exception e) {
            this.parentCallback.activity.log
                    .debug("clear and calculate offline Cache " + e.getMessage());
            result = -1L;
        }
        return result;
    }

    @Override
    protected Long doInBackground(Void... params) {
        return clearOfflineCache();
    }

    @Override
    protected void onPostExecute(Long result) {
        dialog.dismiss();
        // The size is recomputed before the outcome is checked, so the display reflects whatever
        // was removed even when the clear failed partway.
        this.parentCallback.activity.computeCacheSize();
        // A null result counts as failure, like -1; the only other value clearOfflineCache
        // produces is 1, which shows the success toast.
        if (result == null || result == -1) {
            Toast toast = DialogFactory.makeToastWithDuration(this.parentCallback.activity,
                    this.parentCallback.activity.getString(R.string.settings_fail_clear_cache),
                    Toast.LENGTH_SHORT);
            toast.show();
        } else {
            Toast toast = DialogFactory.makeToastWithDuration(this.parentCallback.activity,
                    this.parentCallback.activity.getString(R.string.settings_success_clear_cache),
                    Toast.LENGTH_SHORT);
            toast.show();
        }
    }
}
