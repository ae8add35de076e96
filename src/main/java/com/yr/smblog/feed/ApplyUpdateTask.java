/*
 * Runs on the main looper after the server accepts an upload: commits the model's pendingData as
 * its data, clears it, reports success, then notifies observers with the new data.
 */
package com.yr.smblog.feed;

final class ApplyUpdateTask implements Runnable {

    final KeywordUpdateCallback owner;

    ApplyUpdateTask(KeywordUpdateCallback keywordUpdateCallback) {
        owner = keywordUpdateCallback;
    }

    @Override
    public void run() {
        owner.model.setData(owner.model.pendingData);
        owner.model.pendingData = null;
        owner.model.deliverResult(UpdateResult.UPDATE_SUCCESS);
        owner.model.cancelPending();
        owner.model.notifyObservers(owner.model.getData());
    }
}
