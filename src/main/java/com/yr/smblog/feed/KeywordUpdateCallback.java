/*
 * Handles the server reply to a KeywordListModel upload. On error it drops pendingData and reports
 * failure right away; on success it schedules ApplyUpdateTask on the main looper one second later.
 */
package com.yr.smblog.feed;

import com.yr.f.http.ApiListener;

final class KeywordUpdateCallback implements ApiListener {
    final KeywordListModel model;

    KeywordUpdateCallback(KeywordListModel model) {
        this.model = model;
    }

    @Override
    public final void onError(int errorId) {
        model.logger.debug("mUpdateRequest response error = " + errorId);
        model.pendingData = null;
        model.deliverResult(UpdateResult.UPDATE_FAILED);
    }

    @Override
    public final void onSuccess(Object data) {
        model.logger.debug("mUpdateRequest response success");

        // The main looper is used because setData is documented as main-thread only.
        android.os.Handler handler = new android.os.Handler(android.os.Looper.getMainLooper());
        handler.postDelayed(new ApplyUpdateTask(this), 1000);
    }
}
