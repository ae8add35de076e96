package com.yr.smblog.feed;

final class ApplyUpdateTask implements Runnable {

    final KeywordUpdateCallback kuc;

    ApplyUpdateTask(KeywordUpdateCallback keywordUpdateCallback) {
        kuc = keywordUpdateCallback;
    }

    @Override
    public void run() {
        kuc.model.setData(kuc.model.pendingData);
        kuc.model.pendingData = null;
        kuc.model.deliverResult(UpdateResult.UPDATE_SUCCESS);
        kuc.model.cancelPending();
        kuc.model.notifyObservers(kuc.model.getData());
    }
}
