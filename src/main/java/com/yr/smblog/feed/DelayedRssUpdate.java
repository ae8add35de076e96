/*
 * Runs on the main looper after RssUpdateCallback's delay and pushes the task's data into that
 * callback's RssFetcher. It applies the data as the TopicGroup, reports UPDATE_SUCCESS, releases
 * the waiter, and then notifies observers with a fresh getData result.
 */
package com.yr.smblog.feed;

import com.yr.f.http.ApiResponse;
import com.yr.util.AsyncTaskBase;
import com.yr.smblog.cache.TopicGroup;

final class DelayedRssUpdate extends AsyncTaskBase
{
	final RssUpdateCallback owner;

    DelayedRssUpdate(RssUpdateCallback updatecallback, ApiResponse response)
    {
        super(response);
        owner = updatecallback;
    }

    @Override
    public final void run()
    {
        owner.owner.applyData((TopicGroup)data);
        owner.owner.deliverResult(UpdateResult.UPDATE_SUCCESS);
        owner.owner.cancelPending();
        owner.owner.notifyObservers(owner.owner.getData());
    }
}
