/*
 * Keeps the visitor's keyword list as a TopicGroup stored in preferences as a JSON array. start
 * loads it from storage, and addKeyword, deleteKeyword and updateKeywords change it. updateList
 * applies a list locally when every keyword is already present by description; otherwise it clones
 * data into pendingData and sends the descriptions to the server, and KeywordUpdateCallback and
 * ApplyUpdateTask later commit or drop that copy. While pendingCallback is non-null, any further
 * add, delete or update is answered with IS_ALREADY_UPDATING. Changes reach observers through
 * setChanged and notifyObservers.
 */
package com.yr.smblog.feed;

import com.yr.smblog.api.UpdateVisitorRssListRequest;
import com.yr.smblog.cache.Topic;
import com.yr.smblog.cache.TopicGroup;
import com.yr.smblog.parser.RssListParser;
import com.yr.smblog.request.TextQueryRequest;
import com.yr.util.PrefUtil;
import com.yr.util.StringUtils;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;

/**
 * The model class for Keyword list data fetching, finished fetching
 * triggers observers.
 * 
 * @see UpdateCallback
 * @see DoneCallback
 * 
 */
public final class KeywordListModel extends BaseFetcher {
    /**
     * Copy of data that carries the list sent to the server; it is read and cleared by
     * ApplyUpdateTask, or cleared by KeywordUpdateCallback on error.
     */
    TopicGroup pendingData = null;
    /**
     * Replies to requests sent here go to a KeywordUpdateCallback bound to this model.
     */
    private UpdateVisitorRssListRequest requestSender = new UpdateVisitorRssListRequest(
            new KeywordUpdateCallback(this));

    /**
     * Construct a keyword list model object.
     */
    KeywordListModel() {
        super();
    }

    /**
     * This function should be called from main thread only.
     */
    synchronized void setData(TopicGroup items) {
        logger.debug("updateData");
        if (items == null) {
            setState(FetchState.STATE_ERROR);
        } else {
            if (items.equals(this.data)) {
                logger.debug("Rss list data is not modified.");
            } else {
                data = items;
                saveData();
                logger.debug("Rss list data notify observers.");
                setChanged();
            }

            // Checks data rather than items, so an equal, unchanged group still gets its state
            // refreshed.
            if (data == null || data.getTopics().isEmpty()) {
                setState(FetchState.STATE_EMPTY);
            } else {
                setState(FetchState.STATE_DATA_READY);
            }
        }
    }

    /**
     * Example: if data holds "a" and "b", then ["a","b"] or ["b"] is applied locally, while
     * ["a","c"] stops at "c" and goes to the server. A non-empty subData requires data to be
     * non-null.
     */
    private void updateList(List subData, UpdateCallback callback) {
        logger.debug("updateDataListInternal");
        pendingCallback = callback;
        // The list is applied locally when every keyword is already known,
        // otherwise it is sent to the server first.
        boolean toFinish = true;
        if (subData != null && !subData.isEmpty()) {
            List newData = data.getTopics();
            for (Object item : subData) {
                boolean found = false;
                for (Object newModel : newData) {
                    String dispName = ((Topic) item).getDescription();
                    String newDispName = ((Topic) newModel).getDescription();

                    // The inner loop keeps scanning after a match; once found is true, it stays
                    // true.
                    found = dispName.equals(newDispName) || found;
                }

                if (!found) {
                    toFinish = false;
                    break;
                }
            }
        }

        if (toFinish) {
            // A null or empty subData never enters the scan, so it clears the list locally.
            if (subData == null) {
                data.setTopics(new ArrayList());
            } else {
                data.setTopics(subData);
            }
            // Saving before setState means storage gets the real empty list, not the replacement
            // group that STATE_EMPTY installs.
            saveData();
            if (data.getTopics().isEmpty()) {
                setState(FetchState.STATE_EMPTY);
            }
            setChanged();
            deliverResult(UpdateResult.UPDATE_SUCCESS);
            notifyObservers(getData());
        } else {
            // The change goes into a clone, so data keeps its old topics until ApplyUpdateTask
            // commits pendingData.
            pendingData = (TopicGroup) data.clone();
            pendingData.setTopics(subData);
            // The request body is a JSON array of descriptions, for example ["a","c"].
            JSONArray jsonArray = new JSONArray();
            for (Object item : subData) {
                String dispName = ((Topic) item).getDescription();
                jsonArray.put(dispName);
            }
            logger.debug("updateDataListInternal send request");
            requestSender.send(new TextQueryRequest(jsonArray.toString()));
        }
    }

    /**
     * Uses the same preference name and key that start reads. Nothing is written when there is no
     * data or no topic list.
     */
    private void saveData() {
        logger.debug("saveData");
        if (data != null && data.getTopics() != null) {
            PrefUtil.put("storage_name", "storage_key", data.toJsonArray().toString());
        }
    }

    @Override
    protected final void setState(FetchState s) {
        // Acts only on a real change. Entering STATE_EMPTY replaces data with a new TopicGroup
        // built from "-1" arguments, so data is not null afterwards.
        if (state != s) {
            state = s;

            if (state == FetchState.STATE_EMPTY) {
                data = new TopicGroup("-1", "-1");
            }
        }
    }

    // Remove keyword from model class and save the remaining list.
    @Override
    public final void deleteKeyword(String keyword, UpdateCallback callback) {
        logger.debug("deleteKeyword");
        if (keyword == null || keyword.trim().length() == 0) {
            notifyCallback(callback, UpdateResult.UPDATE_FAILED);
        } else {
            // The trimmed keyword is what removeTopic receives, so " a " is looked up as "a".
            keyword = keyword.trim();
            if (pendingCallback != null) {
                notifyCallback(callback, UpdateResult.IS_ALREADY_UPDATING);
            } else if (data == null
                    || data.getTopics() == null
                    || data.getTopics().size() == 0) {
                notifyCallback(callback, UpdateResult.UPDATE_FAILED);
            } else {
                boolean remove = data.removeTopic(keyword);
                if (remove) {
                    saveData();
                    notifyCallback(callback, UpdateResult.UPDATE_SUCCESS);
                } else {
                    notifyCallback(callback, UpdateResult.UPDATE_FAILED);
                }
            }
        }
    }

    @Override
    public final void updateKeywords(List subData, UpdateCallback callback) {
        logger.debug("updateDataList");
        if (pendingCallback != null) {
            notifyCallback(callback, UpdateResult.IS_ALREADY_UPDATING);
        } else if (subData != null && subData.size() > 30) {
            notifyCallback(callback, UpdateResult.UPDATE_REACH_MAX_LIMIT);
        } else {
            updateList(subData, callback);
        }
    }

    /**
     * Insert the specified keyword. If this list already
     * contains the specified keyword, do nothing and report failure.
     */
    @Override
    public final void addKeyword(String keyword, UpdateCallback callback) {
        logger.debug("addKeyword");
        if (keyword == null || keyword.trim().length() == 0) {
            notifyCallback(callback, UpdateResult.UPDATE_FAILED);
        } else {
            keyword = keyword.trim();
            if (pendingCallback != null) {
                notifyCallback(callback, UpdateResult.IS_ALREADY_UPDATING);
            } else if (data == null || data.getTopics() == null || containsKeyword(keyword)) {
                notifyCallback(callback, UpdateResult.UPDATE_FAILED);
            } else {
                if (keyword.length() > 30) {
                    notifyCallback(callback, UpdateResult.WORD_TOO_LONG);
                } else if ((data.getTopics().size()) >= 30) {
                    notifyCallback(callback, UpdateResult.UPDATE_REACH_MAX_LIMIT);
                } else {
                    // The keyword is added to the list from getData and passed to updateList,
                    // which chooses between a local apply and a server request.
                    Topic newModel = new Topic(null, keyword);
                    List newList = getData().getTopics();
                    newList.add(newModel);
                    updateList(newList, callback);
                }
            }
        }
    }

    /**
     * Start keyword model data: load the keyword list from local storage
     * and notify observers.
     */
    @Override
    public final void start() {
        logger.debug("start");
        logger.debug("loadData");
        // Enters the fetching state first, so the following setState calls always change the
        // state.
        setState(FetchState.STATE_FETCHING_DATA);
        String storage = PrefUtil.get("storage_name", "storage_key", "");
        logger.debug("loadData storage = " + storage);
        // Both an empty stored string and a failed parse end in STATE_EMPTY.
        if (StringUtils.isEmpty(storage)) {
            setState(FetchState.STATE_EMPTY);
        } else {
            RssListParser parser = new RssListParser();
            data = parser.parseResponse(storage);

            if (data == null || data.getTopics() == null) {
                setState(FetchState.STATE_EMPTY);
            } else {
                setState(FetchState.STATE_DATA_READY);
            }
        }
        cancelPending();
        // Forced, so observers are told after every load even when the data did not change.
        setChanged();
        notifyObservers(getData());
    }
}
