/*
 * Callbacks a CacheTask uses to report progress steps and its final result, error or cancellation.
 */
package com.yr.smblog.setting;

import com.yr.error.ErrorInfo;

public interface TaskListener
{

    public abstract void onError(ErrorInfo errorinfo);

    public abstract void onFinished();

    public abstract void onProgress(int progress, int max);

    public abstract void onResult(TaskResult taskresult);
}
