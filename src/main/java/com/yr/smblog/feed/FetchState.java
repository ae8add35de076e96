/*
 * Fetcher states; BaseFetcher starts at STATE_EMPTY and reset returns to it.
 */
package com.yr.smblog.feed;

public enum FetchState
{
    STATE_EMPTY,
    
    STATE_FETCHING_DATA,
    
    STATE_DATA_READY,
    
    STATE_ERROR;
}
