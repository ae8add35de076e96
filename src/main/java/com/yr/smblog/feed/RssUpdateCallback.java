/*
 * Handles a keyword-update request. An error reports UPDATE_FAILED at once. A success is wrapped
 * in DelayedRssUpdate and run on the main thread one second later.
 */
package com.yr.smblog.feed;

import android.os.Handler;
import android.os.Looper;

import com.yr.f.http.ApiListener;
import com.yr.f.http.ApiResponse;

final class RssUpdateCallback implements ApiListener
{
    final RssFetcher owner;
    
    RssUpdateCallback(RssFetcher owner)
    {
        this.owner = owner;
    }
    
    private synchronized void postUpdate(ApiResponse response)
    {
        (new Handler(Looper.getMainLooper())).postDelayed(new DelayedRssUpdate(this, response),1000);
    }

    @Override
    public final synchronized void onError(int e)
    {
        owner.deliverResult(UpdateResult.UPDATE_FAILED);
    }

    @Override
    public final void onSuccess(Object response)
    {
        postUpdate((ApiResponse)response);
    }
}
