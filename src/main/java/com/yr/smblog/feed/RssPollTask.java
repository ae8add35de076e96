/*
 * Runs on the fetcher's handler thread: when logged in it sets STATE_FETCHING_DATA and sends the
 * list request with null params; when logged out it queues itself again after 3600000 ms, one
 * hour.
 */
package com.yr.smblog.feed;

import com.yr.login.LoginManager;

final class RssPollTask implements Runnable
{
    final RssFetcher owner;

    RssPollTask(RssFetcher rssfetcher)
    {
        owner = rssfetcher;
    }
    
    @Override
    public final void run()
    {
        if (!LoginManager.isLoggedOut())
        {
            owner.setState(FetchState.STATE_FETCHING_DATA);
            owner.listRequester.send(null);
        }
        else
        {
            owner.scheduleQuery(3600000);
        }
    }
}
