/*
 * Base for observable fetchers that hold a TopicGroup of keyword topics and coordinate the callers
 * waiting on it. requestData answers at once when data is present. Otherwise it stores one
 * DoneCallback and calls the subclass's start. cancelPending later releases that waiter, and
 * deliverResult hands an UpdateResult to the single pending UpdateCallback. reset fails everything
 * pending and empties the state.
 */
package com.yr.smblog.feed;

import java.util.Iterator;
import java.util.List;

import com.yr.log.Logger;
import com.yr.smblog.cache.Topic;
import com.yr.smblog.cache.TopicGroup;

public abstract class BaseFetcher extends StatefulObservable
{      
    protected Logger logger = new Logger(getClass().toString());
    
    /*cached topic data*/
    TopicGroup data = null;
    /*when the data arrives, the pending listener should be called*/
    protected DoneCallback pendingListener = null;
    /*when the updating is going on, the callback will be saved*/
    protected UpdateCallback pendingCallback = null;
    
    public BaseFetcher()
    {
        setState(FetchState.STATE_EMPTY);
    }
    
    protected static void notifyCallback(UpdateCallback callback, UpdateResult result)
    {
        if (callback != null)
        {
            callback.onUpdateResult(result);
        }
    }
    
    /**
     * With no data, or with forceFetch set, only the first waiter is stored, and start runs unless
     * the state is already STATE_FETCHING_DATA. A second waiter is answered at once. A null
     * callback does nothing and triggers no fetch.
     */
    public final synchronized void requestData(DoneCallback callback, boolean forceFetch)
    {
        if (callback != null)
        {
            if (data == null || forceFetch)
            {
                if (pendingListener == null)
                {
                    pendingListener = callback;
                    if (getState() != FetchState.STATE_FETCHING_DATA)
                    {
                        start();
                    }
                }
                else
                {
                    callback.onDone(); //already requested, just ignore duplicated request, and return original data
                }
            }
            else
            {
                getData();
                callback.onDone();
            }
        }
    }
    
    /** get a copy of all data **/
    public final synchronized TopicGroup getData()
    {
        return data == null ? null : (TopicGroup) data.clone();
    }
    
    /**
     * pendingListener is cleared only after onDone returns, so a requestData call made from inside
     * onDone finds the slot taken and is answered immediately.
     */
    protected final synchronized void cancelPending()
    {
        if (pendingListener != null)
        {
            DoneCallback temp = pendingListener;
            getData();
            temp.onDone();
            pendingListener = null;
        }
    }
    
    /*@brief: start the process of data fetching */
    public abstract void start();
    
    /**
     * Waiters are answered before data is dropped, so a callback that reads getData still sees the
     * old TopicGroup. The UpdateCallback is told UPDATE_FAILED.
     */
    public synchronized void reset()
    {
        cancelPending();
        pendingListener = null;
        deliverResult(UpdateResult.UPDATE_FAILED);
        pendingCallback = null;
        setState(FetchState.STATE_EMPTY);
        data = null;
    }
    
    public final synchronized void markChanged() 
    { 
    	setChanged(); 
    }
    /**
     * Each pending UpdateCallback receives at most one result, because the slot is emptied after
     * the call.
     */
    protected final synchronized void deliverResult(UpdateResult result) 
    { 
    	if (pendingCallback != null)
    	{
    		pendingCallback.onUpdateResult(result); 
    		pendingCallback = null;
    	}
    }
    
    /**
     * Compares each topic's description, ignoring case, against the argument trimmed; the topic
     * side is not trimmed. Returns false when there is no data or no topics.
     */
    public final boolean containsKeyword(String description)
    {
        if (data != null && data.getTopics() != null && data.getTopics().size() != 0)
        {
            Iterator iterator = data.getTopics().iterator();
            while (iterator.hasNext())
            {
                if (((Topic) iterator.next()).getDescription().equalsIgnoreCase(description.trim()))
                {
                    return true;
                }
            }
        }
            
        return false;
    }
    
    /*@brief: add new keyword*/
    public abstract void addKeyword(String description, UpdateCallback callback);
    /*@brief:delete keyword*/
    public abstract void deleteKeyword(String description, UpdateCallback callback);
    /*@brief: update keywords list*/
    public abstract void updateKeywords(List topics, UpdateCallback callback);
}
