/*
 * Outcomes that BaseFetcher and its callbacks pass to UpdateCallback.onUpdateResult.
 */
package com.yr.smblog.feed;

public enum UpdateResult
{
    UPDATE_SUCCESS,
    UPDATE_FAILED,
    UPDATE_REACH_MAX_LIMIT,
    IS_ALREADY_UPDATING,
    WORD_TOO_LONG;
}
