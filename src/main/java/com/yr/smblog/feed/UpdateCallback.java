/*
 * Receives one outcome for a keyword change requested through BaseFetcher.
 */
package com.yr.smblog.feed;

public interface UpdateCallback
{
    void onUpdateResult(UpdateResult result);
}
