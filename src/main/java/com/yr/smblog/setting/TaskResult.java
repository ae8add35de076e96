/*
 * Collects the items a cache task produces, with a total that is set separately and need not equal
 * the item count.
 */
package com.yr.smblog.setting;

import java.util.ArrayList;

public final class TaskResult
{

    private int total;
    ArrayList items;
    final CacheTask owner;

    public TaskResult(CacheTask cachetask)
    {
        owner = cachetask;
        items = new ArrayList();
    }

    public final int getItemCount()
    {
        return items.size();
    }

    public final int getTotal()
    {
        return total;
    }

    public final void setTotal(int i)
    {
        total = i;
    }
}
