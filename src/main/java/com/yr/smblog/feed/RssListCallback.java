/*
 * Handles the topic-list request for an RssFetcher. On success it applies the group, releases the
 * waiter, notifies observers, schedules the next query an hour later and resets the retry count.
 * On error it clears the data and retries after ten seconds.
 */
package com.yr.smblog.feed;

import com.yr.net.NetworkUtils;
import com.yr.f.http.ApiListener;
import com.yr.f.http.ApiResponse;
import com.yr.smblog.cache.TopicGroup;

final class RssListCallback implements ApiListener
{
    final RssFetcher owner;
    
    RssListCallback(RssFetcher owner)
    {
        this.owner = owner;
    }
    
    private synchronized void onListLoaded(ApiResponse response)
    {
        owner.applyData((TopicGroup)response);
        owner.cancelPending();
        owner.notifyObservers(owner.getData());
        owner.scheduleQuery(3600000);
        owner.retryCount = 0;
    }

    @Override
    public final synchronized void onError(int e)
    {
        owner.logger.d((new StringBuilder()).append("mGetRssListRequest onApiError ").append(owner.retryCount).toString());
        
        owner.applyData(null);
        owner.cancelPending();
        // The count is compared before it is incremented, so 0 to 5 pass: six retries. With no
        // network nothing is scheduled and counting restarts at zero.
        if (owner.retryCount++ < 6)
        {
            if (NetworkUtils.isNetworkAvailable())
            {
                owner.scheduleQuery(10000);
            }
            else
            {
                owner.retryCount = 0;
            }
        }
    }

    @Override
    public final void onSuccess(Object response)
    {
        onListLoaded((ApiResponse) response);
    }
}
