/*
 * Keeps the user's topic list and a fetch state, and runs list queries on a dedicated
 * HandlerThread through RssPollTask, which sends listRequester. Edits to the topic list (add,
 * delete, replace) each build a full new list and send it whole through updateRequester.
 * pendingCallback marks one edit in flight, and any further edit is refused with
 * IS_ALREADY_UPDATING while it is set. reset drops any queued poll and cancels both requests.
 */
package com.yr.smblog.feed;

import android.os.Handler;
import android.os.HandlerThread;

import com.yr.login.LoginManager;
import com.yr.smblog.api.GetRssListRequest;
import com.yr.smblog.api.SetRssListRequest;
import com.yr.smblog.cache.Topic;
import com.yr.smblog.cache.TopicGroup;
import com.yr.smblog.request.TextBodyRequest;

import java.util.Iterator;
import java.util.List;

import org.json.JSONArray;

public final class RssFetcher extends BaseFetcher
{
    /**
     * Bound to the looper of the RssDataFetcher thread, so poll tasks run there and not on the
     * caller's thread.
     */
    private Handler handler = null;
    int retryCount = 0;

    GetRssListRequest listRequester = new GetRssListRequest(new RssListCallback(this));
    private SetRssListRequest updateRequester = new SetRssListRequest(new RssUpdateCallback(this));
    private Runnable pollTask;
    
    public RssFetcher()
    {
        super();
        
        this.setState(FetchState.STATE_EMPTY);
        HandlerThread handlerThread = new HandlerThread("RssDataFetcher");
        handlerThread.start();

        handler = new Handler(handlerThread.getLooper());
        pollTask = new RssPollTask(this);
    }
    
    
    
    /**
     * Removing before posting keeps at most one poll queued: scheduleQuery(5000) followed by
     * scheduleQuery(0) runs the task once, right away.
     */
    synchronized void scheduleQuery(int delay)
    {
        logger.d("startNewQuery");
        
        handler.removeCallbacks(pollTask);
        handler.postDelayed(pollTask, delay);
    }

    /**
     * The state is derived from data after any swap: no data gives STATE_ERROR, no topics or an
     * empty list gives STATE_EMPTY, and anything else gives STATE_DATA_READY.
     */
    synchronized void applyData(TopicGroup topicgroup)
    {
        logger.d("updateData");
        
        if (topicgroup != null)
        {
            // A group equal to the current data leaves data and the change flag alone, but the
            // state is still worked out again.
            if (topicgroup.equals(data)) //data not modified
            {
                logger.d("Rss list data is not modified.");
            }
            else
            {
                data = topicgroup;
                
                logger.d("Rss list data notify observers.");
                setChanged();
            }
            
            if (data == null)
            {
                setState(FetchState.STATE_ERROR);
            }
            else if ( data.getTopics() == null ||  data.getTopics().isEmpty())
            {
                setState(FetchState.STATE_EMPTY);
            }
            else
            {
                setState(FetchState.STATE_DATA_READY);
            }
        }
        else
        {
            // A null group keeps the old data, so a failed fetch after a good one still reports
            // STATE_DATA_READY.
            if (data == null || data.getTopics() == null)
            {
                setState(FetchState.STATE_ERROR);
            }
            else if (data.getTopics() == null || data.getTopics().isEmpty())
            {
                setState(FetchState.STATE_EMPTY);
            }
            else
            {
                setState(FetchState.STATE_DATA_READY);
            }
        }
    }
    
    /**
     * pendingCallback is set before sending; it is the flag that every edit method checks for
     * IS_ALREADY_UPDATING.
     */
    private void saveKeywords(List list, UpdateCallback callback)
    {
        pendingCallback = callback;

        JSONArray array = new JSONArray();
        // The loop body is empty; array.put in the update clause adds one JSON entry per topic.
        for (Iterator iterator = list.iterator(); iterator.hasNext(); array.put(((Topic)iterator.next()).toJsonArray()));
        updateRequester.send(new TextBodyRequest(array.toString()));
    }

	@Override
	protected final void setState(FetchState state) {
		logger.d("set state : " + state);
		this.state = state;
	}



	@Override
	public final void deleteKeyword(String description, UpdateCallback callback)
	{
		logger.d("deleteKeyword");
		
		java.util.List topics;
	    label0:
	    {
	        // A null or blank word fails at once; otherwise it is trimmed before matching.
	        if (description != null && description.trim().length() != 0)
	        {
	            description = description.trim();
	            if (pendingCallback != null)
	            {
	                notifyCallback(callback, UpdateResult.IS_ALREADY_UPDATING);
	                break label0;
	            }
	            if (data == null || data.getTopics() == null || data.getTopics().size() == 0)
	            {
	                notifyCallback(callback, UpdateResult.UPDATE_FAILED);
	                break label0;
	            }
	            // The removal is done on the topics of a clone of data, and only the list sent to
	            // the server has the topic removed.
	            topics = ((TopicGroup)data.clone()).getTopics();
	            Iterator iterator = topics.iterator();
	            Topic topic;
	            do
	            {
	                // If no description matches, ignoring case, the delete fails; only the first
	                // match is removed.
	                if (!iterator.hasNext())
	                {
	                    notifyCallback(callback, UpdateResult.UPDATE_FAILED);
	                    break label0;
	                }
	                topic = (Topic)iterator.next();
	            } while (!topic.getDescription().equalsIgnoreCase(description));
	            topics.remove(topic);
	            saveKeywords(topics, callback);
	        }
	        else
	        {
	            notifyCallback(callback, UpdateResult.UPDATE_FAILED);
	        }
	    }
	}	
	
	@Override
	public final void updateKeywords(List topics, UpdateCallback callback)
	    {
	        // A null list is reported as IS_ALREADY_UPDATING rather than failed; up to 30 topics
	        // are accepted, and 31 hit the limit.
	        if (topics == null || pendingCallback != null)
	            notifyCallback(callback, UpdateResult.IS_ALREADY_UPDATING);
	        else
	        if (topics.size() > 30)
	            notifyCallback(callback, UpdateResult.UPDATE_REACH_MAX_LIMIT);
	        else
	            saveKeywords(topics, callback);
	    }

	    /*
	     * @brief: you can not add keyword whose length is not in (0, 30]
	     */
	@Override
	public final void addKeyword(String description, UpdateCallback callback)
	    {
	        label0:
	        {
	            // Checks run in order: blank, edit already pending, no data or a duplicate word,
	            // more than 30 characters, list already full. A 30-character word is accepted, and
	            // a list of 29 topics can grow to 30.
	            if (description != null && description.trim().length() != 0)
	            {
	                description = description.trim();
	                if (pendingCallback != null)
	                {
	                    notifyCallback(callback, UpdateResult.IS_ALREADY_UPDATING);
	                    break label0;
	                }
	                if (data == null || data.getTopics() == null || containsKeyword(description))
	                {
	                    notifyCallback(callback, UpdateResult.UPDATE_FAILED);
	                    break label0;
	                }
	                if (description.length() > 30)
	                {
	                    notifyCallback(callback, UpdateResult.WORD_TOO_LONG);
	                    break label0;
	                }
	                if (data.getTopics().size() >= 30)
	                {
	                    notifyCallback(callback, UpdateResult.UPDATE_REACH_MAX_LIMIT);
	                    break label0;
	                }
	                // The new topic gets null as its first argument and the trimmed word as its
	                // description.
	                Topic topic = new Topic(null, description);
	                List list = ((TopicGroup)data.clone()).getTopics();
	                list.add(topic);
	                saveKeywords(list, callback);
	            }
	            else
	            {
	                notifyCallback(callback, UpdateResult.UPDATE_FAILED);
	            }
	        }
	    }

	@Override
	    public final void start()
	    {
		
		logger.d("start");
	        // Polling starts immediately only when logged in; otherwise nothing is queued.
	        if (!LoginManager.isLoggedOut())
	            scheduleQuery(0);
	    }

	@Override
	    public final synchronized void reset()
	    {
		
		logger.d("clearRssData");
	        super.reset();
	        // Synchronized like scheduleQuery, so a poll cannot be queued while the reset clears
	        // the handler and cancels both requests.
	        handler.removeCallbacks(pollTask);
	        listRequester.cancel();
	        updateRequester.cancel();
	    }
}
