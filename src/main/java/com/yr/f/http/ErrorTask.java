/*
 * Passes an error code to the owning request's listener. The code is stored as the task data, and
 * run unboxes it for onError.
 */
package com.yr.f.http;

import com.yr.util.AsyncTaskBase;

final class ErrorTask extends AsyncTaskBase {

    // The owner of this task
    final BaseRequest owner;

    ErrorTask(BaseRequest owner, Integer errorCode) {
        super(errorCode);
        this.owner = owner;
    }

    @Override
    public final void run() {
        owner.listener.onError(((Integer) data).intValue());
    }
}
