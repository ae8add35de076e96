package com.yr.f.http;

/**
 * Receives the result of a single request and hands it to the owning request.
 */
final class CallbackAdapter implements Callback {

    // The owner of this instance
    final BaseRequest owner;

    /**
     * Constructor
     */
    CallbackAdapter(BaseRequest owner) {
        this.owner = owner;
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public final void onError(int errorCode) {
        synchronized (owner.lock) {
            //Check if the callback mismatch
            if (this != owner.pendingCallback) {
                BaseRequest.LOG.error("ApiRequest miss match error!");
                return;
            }
            owner.pendingCallback = null;
            if (owner.parser != null) {//default parser
                owner.handleResponse(null, errorCode);
            }
        }
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public final void onSuccess(Object data) {
        String rawData = (String) data;
        synchronized (owner.lock) {
            if (this != owner.pendingCallback) {
                //Check if the callback mismatch
                BaseRequest.LOG.error("ApiRequest miss match error!");
                return;
            }
            owner.pendingCallback = null;
            if (owner.parser != null) {//default parser
                owner.handleResponse(rawData, 0);
            }
        }
    }
}
