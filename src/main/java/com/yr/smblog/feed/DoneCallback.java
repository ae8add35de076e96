/*
 * Called when a requested fetch ends, or at once if no fetch is needed.
 */
package com.yr.smblog.feed;

public interface DoneCallback
{
    void onDone();
}
