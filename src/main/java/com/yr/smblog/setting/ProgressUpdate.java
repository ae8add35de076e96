/*
 * Mutable progress snapshot for a cache task: a message plus progress out of max.
 */
package com.yr.smblog.setting;

public final class ProgressUpdate
{

    public ProgressUpdate(CacheTask cachetask)
    {
        owner = cachetask;
    }

    public int max;
    public String message;
    public int progress;
    final CacheTask owner;
}
