/*
 * Delivers an ApiResponse to the owning request's listener. The response is held as the task data,
 * and run passes it to onSuccess.
 */
package com.yr.f.http;

import com.yr.util.AsyncTaskBase;

final class SuccessTask extends AsyncTaskBase {

    // The owner of this task
    final BaseRequest owner;

    SuccessTask(BaseRequest owner, ApiResponse response) {
        super(response);
        this.owner = owner;
    }

    @Override
    public final void run() {
        owner.listener.onSuccess(data);
    }
}
