/*
 * A singleton facade that forwards keyword calls to one of two shared models: the RssFetcher when
 * logged in, the KeywordListModel when logged out. It registers with LoginManager, and on a
 * USER_INFO_MODEL change it detaches from the current model, resets it, then picks and starts the
 * model again. It observes the active model and re-broadcasts its notifications, so its own
 * observers keep receiving updates across model switches. The lookup helpers read the active
 * model's data directly.
 */
package com.yr.smblog.feed;

import com.yr.login.LoginManager;
import com.yr.login.LoginStateObserver;
import com.yr.login.ModelType;
import com.yr.smblog.cache.Topic;
import com.yr.smblog.cache.TopicGroup;
import com.yr.util.StringUtils;
import java.util.Iterator;
import java.util.List;
import java.util.Observable;
import java.util.Observer;

/**
 * The class holds utilities to manage user keywords.
 */
public final class KeywordManager extends StatefulObservable implements
        LoginStateObserver, Observer {

    private static final RssFetcher accountKeywords = new RssFetcher();

    private static final KeywordListModel visitorKeywords = new KeywordListModel();

    private static KeywordManager instance = null;

    /**
     * The active model; only initModel assigns it.
     */
    private BaseFetcher model;

    /**
     * singleton, use getInstance()
     */
    private KeywordManager() {
        // The model is chosen before registering, so a login callback always finds one set.
        initModel();
        LoginManager.registerObserver(this);
    }

    /**
     * get this class instance
     */
    public static synchronized KeywordManager getInstance() {
        // Created lazily under the class lock, so concurrent first calls share one instance.
        if (instance == null) {
            instance = new KeywordManager();
        }
        return instance;
    }

    /**
     * max keywords for a user
     */
    public static int getMaxKeywords() {
        // Same value as the hard-coded 30 limits in KeywordListModel.
        return 30;
    }

    public static int getMaxItems() {
        return 30;
    }

    // init inner keyword model
    private void initModel() {
        // Picks a model from the login state at call time.
        if (!LoginManager.isLoggedOut()) {
            // logged in
            model = accountKeywords;
        } else {
            model = visitorKeywords;
        }
        // Adds this observer before start, so the notification from loading reaches it.
        model.addObserver(this);
        model.markChanged();
        model.start();
    }

    @Override
    public FetchState getState() {
        return model.getState();
    }

    @Override
    public void onStateChanged(ModelType modelType) {
        // The old model is detached before reset, so nothing it sends during reset is forwarded.
        if (modelType == ModelType.USER_INFO_MODEL) {
            model.deleteObserver(this);
            model.reset();
            initModel();
        }
    }

    public synchronized void applyData(DoneCallback doneCallback, boolean forceFetch) {
        model.requestData(doneCallback, forceFetch);
    }

    @Override
    protected final void setState(FetchState s) {
        // The state lives in the active model, so this writes there.
        model.setState(s);
    }

    /**
     * delete the given keyword
     *
     * @param name keyword to delete
     */
    public void deleteKeyword(String name, UpdateCallback callback) {
        model.deleteKeyword(name, callback);
    }

    public void updateKeywords(List subData, UpdateCallback callback) {
        model.updateKeywords(subData, callback);
    }

    public boolean hasKeyword(String keyword) {
        return model.containsKeyword(keyword);
    }

    /**
     * get name by keyword
     */
    public String getNameByKeyword(String keyword) {
        BaseFetcher current = model;
        if (current.data != null && current.data.getTopics() != null) {
            Iterator iterator = current.data.getTopics().iterator();
            while (iterator.hasNext()) {
                Topic topic = (Topic) iterator.next();
                if (topic.getName() != null && topic.getName().equalsIgnoreCase(keyword)) {
                    return topic.getDescription();
                }
            }
            return null;
        }
        return null;
    }

    public void refresh() {
        model.start();
    }

    public void addKeyword(String keyword, UpdateCallback callback) {
        model.addKeyword(keyword, callback);
    }

    public Topic getItemByName(String name) {
        BaseFetcher current = model;
        // Matches on the description, ignoring case, and returns a clone rather than the stored
        // Topic.
        if (!StringUtils.isEmpty(name) && current.data != null && current.data.getTopics() != null) {
            Iterator iterator = current.data.getTopics().iterator();
            while (iterator.hasNext()) {
                Topic topic = (Topic) iterator.next();
                if (topic.getDescription() != null && topic.getDescription().equalsIgnoreCase(name)) {
                    return (Topic) topic.clone();
                }
            }
            return null;
        }
        return null;
    }

    /**
     * load keyword model data if its data is null
     */
    public void loadIfEmpty() {
        // Loads only when data is null.
        if (model.data == null) {
            model.start();
        }
    }

    /**
     * Get keywords list.
     */
    public synchronized TopicGroup getKeywordData() {
        return model.getData();
    }

    @Override
    public void update(Observable observable, Object data) {
        // Notifications from any other observable are ignored; the model's payload is passed on
        // unchanged.
        if (observable == model) {
            setChanged();
            notifyObservers(data);
        }
    }
}
