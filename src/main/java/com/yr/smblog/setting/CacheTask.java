/*
 * Downloads recommended feeds for offline reading in the background, one entry per keyword topic,
 * plus one combined entry when the user is logged in. For each entry, processEntries loads a draft
 * through MessageManager, then cacheImages downloads every author icon and image thumbnail not yet
 * in the CacheFileManager cache. The progress and total fields are shared by doInBackground,
 * processEntries and cacheImages; each step is published through reportProgress, and
 * onProgressUpdate passes it on to the listener. shouldContinue stops the work on cancellation or
 * lost network. Each terminal path calls the listener and then nulls it, so later paths skip it.
 */
package com.yr.smblog.setting;

import com.yr.cache.CacheFileManager;
import com.yr.cache.DownloadTask;
import com.yr.error.ErrorInfo;
import com.yr.login.LoginManager;
import com.yr.net.NetworkUtils;
import com.yr.smblog.R;
import com.yr.smblog.cache.Draft;
import com.yr.smblog.cache.Topic;
import com.yr.smblog.cache.TopicGroup;
import com.yr.smblog.request.RecommendRequest;
import com.yr.smblog.feed.KeywordManager;
import com.yr.smblog.feed.MessageManager;
import com.yr.smblog.model.ImageInfo;
import com.yr.smblog.model.Mblog;
import com.yr.smblog.task.BaseTask;
import com.yr.util.AppContext;
import com.yr.util.StringUtils;
import java.io.File;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;

public final class CacheTask extends BaseTask
{

    /**
     * total starts at Integer.MAX_VALUE, so any ratio against it stays near zero until
     * doInBackground sets the real entry count.
     */
    public CacheTask(TaskListener tasklistener)
    {
        progress = 0;
        total = Integer.MAX_VALUE;
        failures = new ArrayList();
        items = new ArrayList();
        errors = new ArrayList();
        listener = tasklistener;
    }

    /**
     * Only progress and max reach the listener in onProgressUpdate; the message is carried but not
     * forwarded.
     */
    private void reportProgress(int progress, int max, String message)
    {
        ProgressUpdate progressupdate = new ProgressUpdate(this);
        progressupdate.progress = progress;
        progressupdate.max = max;
        progressupdate.message = message;
        publishProgress(new ProgressUpdate[] {
            progressupdate
        });
    }

    /**
     * A set gathers the URLs, so an icon or thumbnail repeated across the draft's messages is
     * downloaded once. A URL whose cache file already exists is skipped. Progress here is
     * expressed in image units: with progress 2, total 5, 10 URLs and i = 3, the fraction is
     * (20+3)/50 = 0.46.
     */
    private void cacheImages(Draft draft, String description)
    {
        if(draft == null || draft.getItems() == null)
            return;
        HashSet<String> hashset = new HashSet<String>();
        for(Mblog mblog : (List<Mblog>)draft.getItems())
        {
            if(mblog.getAuthor() != null && StringUtils.isNotEmpty(mblog.getAuthor().getIcon()) && !hashset.contains(mblog.getAuthor().getIcon()))
                hashset.add(mblog.getAuthor().getIcon());
            if(mblog.getImages() != null)
            {
                for(ImageInfo imageinfo : (ArrayList<ImageInfo>)mblog.getImages())
                {
                    if(StringUtils.isNotEmpty(imageinfo.getThumbUrl()))
                        hashset.add(imageinfo.getThumbUrl());
                }
            }
            if(mblog.getOriginalMblog() != null)
            {
                ArrayList arraylist = mblog.getOriginalMblog().getImages();
                if(arraylist != null && arraylist.size() > 0)
                {
                    for(ImageInfo imageinfo : (ArrayList<ImageInfo>)arraylist)
                    {
                        if(StringUtils.isNotEmpty(imageinfo.getThumbUrl()))
                            hashset.add(imageinfo.getThumbUrl());
                    }
                }
            }
        }

        DownloadTask downloadtask = new DownloadTask(null);
        // Baseline fraction at entry (2/5 = 0.4 in the example), so the first report only comes
        // once more than 2% beyond it (0.46 - 0.4 = 0.06 qualifies).
        double reported = progress * 1.0D / total;
        int i = 0;
        for(String url : hashset)
        {
            // Stopping here leaves the remaining URLs undownloaded; the caller still counts the
            // entry as done.
            if(!shouldContinue().booleanValue())
                return;
            // i advances before the cache check, so already cached files move the position forward
            // without causing a report.
            i++;
            File file = CacheFileManager.getInstance().getCacheFile(url);
            if(file != null && file.exists())
                continue;
            downloadtask.download(url);
            // each entry's share of overall progress is split across its images; only report steps above 2%
            double fraction = (progress * hashset.size() + i) * 1.0D / (total * hashset.size());
            if(fraction - reported > 0.02D)
            {
                reportProgress(progress * hashset.size() + i, total * hashset.size(), description);
                reported = fraction;
            }
        }
    }

    private void finishWithError(ErrorInfo errorinfo)
    {
        if(listener != null)
        {
            listener.onError(errorinfo);
            listener = null;
        }
        resetState();
    }

    /**
     * When logged in and the group has topics, a combined request named by the group title (limit
     * 50) runs first; then each topic runs with limit 20. Every entry adds one to progress whether
     * it loaded or not. A null draft records the topic in failures, and cacheImages returns at
     * once for it.
     */
    private void processEntries(TopicGroup topicgroup)
    {
        if(!LoginManager.isLoggedOut() && topicgroup.getTopics().size() > 0)
        {
            String title = topicgroup.getTitle();
            String description = AppContext.getContext().getString(R.string.offline_topic_description);
            RecommendRequest recommendrequest = new RecommendRequest(title, description, true, null, 50);
            Draft draft1 = MessageManager.getInstance().load(recommendrequest);
            if(draft1 == null)
                failures.add(new Topic(title, description));
            cacheImages(draft1, description);
            progress = 1 + progress;
            reportProgress(progress, total, description);
        }
        // The loop ends early once shouldContinue fails; the combined entry above is not gated by
        // that check.
        for(int i = 0; i < topicgroup.getTopics().size() && shouldContinue().booleanValue(); i++)
        {
            // Topics are taken from the end backwards: with 3 topics, i = 0, 1, 2 reads indices 2,
            // 1, 0.
            Topic topic = (Topic)topicgroup.getTopics().get(-1 + topicgroup.getTopics().size() - i);
            RecommendRequest recommendrequest1 = new RecommendRequest(topic.getName(), topic.getDescription(), false, null, 20);
            Draft draft = MessageManager.getInstance().load(recommendrequest1);
            if(draft == null)
                failures.add(new Topic(topic.getName(), topic.getDescription()));
            cacheImages(draft, topic.getDescription());
            progress = 1 + progress;
            reportProgress(progress, total, topic.getDescription());
        }

    }

    /**
     * Leaves errors and items untouched; only the counters and failures are reset.
     */
    private void resetState()
    {
        progress = 0;
        total = Integer.MAX_VALUE;
        failures.clear();
    }

    /**
     * Lost network appends an ErrorInfo on every check that sees it. onPostExecute then treats the
     * run as failed, even though doInBackground returns a result.
     */
    private Boolean shouldContinue()
    {
        Boolean result;
        if(isCancelled())
            result = Boolean.valueOf(false);
        else
        if(!NetworkUtils.isNetworkAvailable())
        {
            errors.add(new ErrorInfo());
            result = Boolean.valueOf(false);
        } else
        {
            result = Boolean.valueOf(true);
        }
        return result;
    }

    /**
     * Cancellation reports onFinished rather than onError, then drops the listener so no later
     * callback reaches it.
     */
    public final void cancel()
    {
        cancelTask();
        if(listener != null)
        {
            listener.onFinished();
            listener = null;
        }
        resetState();
    }

    public final int getProgress()
    {
        return progress;
    }

    public final int getTotal()
    {
        return total;
    }

    /**
     * Works on a clone of the keyword group, or on an empty group when none is available. Any
     * exception returns null, which onPostExecute reports as an error.
     */
    @Override
    protected final Object doInBackground()
    {
        TaskResult taskresult;
        try
        {
            resetState();
            // Initial report of 0 against Integer.MAX_VALUE shows an empty bar before the count is
            // known.
            reportProgress(0, Integer.MAX_VALUE, "");
            TopicGroup topicgroup = KeywordManager.getInstance().getKeywordData();
            TopicGroup topicgroup1;
            if(topicgroup != null && topicgroup.getTopics() != null)
            {
                topicgroup1 = (TopicGroup)topicgroup.clone();
            } else
            {
                topicgroup1 = new TopicGroup();
                topicgroup1.setTopics(new ArrayList());
            }
            progress = 0;
            // total must match the increments in processEntries: 3 topics while logged in gives 3
            // + 1 = 4.
            total = topicgroup1.getTopics().size();
            if(!LoginManager.isLoggedOut() && topicgroup1.getTopics().size() > 0)
                total = 1 + total;
            processEntries(topicgroup1);
            taskresult = new TaskResult(this);
            // Topics whose drafts failed to load are handed back as the result items.
            for(Topic topic : (ArrayList<Topic>)failures)
                taskresult.items.add(topic);
            taskresult.setTotal(total);
        }
        catch(Exception exception)
        {
            taskresult = null;
        }
        return taskresult;
    }

    @Override
    protected final void onPostExecute(Object obj)
    {
        TaskResult taskresult = (TaskResult)obj;
        // Success needs both a result and no errors recorded by shouldContinue; anything else goes
        // to finishWithError.
        if(taskresult != null && errors.isEmpty())
        {
            if(listener != null)
            {
                listener.onResult(taskresult);
                listener = null;
            }
        } else
        {
            finishWithError(new ErrorInfo());
        }
    }

    @Override
    protected final void onProgressUpdate(Object aobj[])
    {
        // Only the first update in the batch is read, since reportProgress always publishes
        // exactly one.
        ProgressUpdate aprogressupdate[] = (ProgressUpdate[])aobj;
        int progress = aprogressupdate[0].progress;
        int max = aprogressupdate[0].max;
        if(listener != null)
            listener.onProgress(progress, max);
    }

    private static int batchSize = 10;
    /**
     * Filled by shouldContinue when the network is unavailable.
     */
    ArrayList errors;
    /**
     * Topics whose draft load returned null during the current run.
     */
    private ArrayList failures;
    ArrayList items;
    /**
     * Nulled after each terminal callback, so it receives at most one of onResult, onError or
     * onFinished.
     */
    private TaskListener listener;
    private int progress;
    private int total;

}
