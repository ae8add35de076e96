/*
 * Item view that shows the posts of one topic. resetScroll moves the TopicCacheManager observer
 * from the old topic to the new one, then shows the cached list or a loading page.
 * TopicCacheManager calls update with either a TopicMblogList or an Integer error code. update
 * then settles the error page and redraws. initViews installs the pull-to-refresh, last-item,
 * retry and reload listeners.
 */
package com.yr.smblog.rssdata;

import android.content.Context;

import com.yr.log.Logger;
import com.yr.f.http.ApiListener;
import com.yr.pulltorefresh.library.PullToRefreshListView;
import com.yr.pulltorefresh.library.internal.PullMode;
import com.yr.smblog.R;
import com.yr.smblog.cache.TopicMblogList;
import com.yr.smblog.feed.TopicCacheManager;
import com.yr.smblog.feed.TopicRequestLoader;
import com.yr.smblog.logger.EventType;
import com.yr.smblog.model.RecommendMblogItem;

import java.util.List;
import java.util.Observable;

public final class TopicAnimationItemMblogListView extends
		AnimationItemMblogListView {

	private Logger logger = new Logger("AnimationItemMblogListForTopicView");
	// 当前的订阅主题
	private RecommendMblogItem topic = null;
	TopicMblogList mblogList = null;
	TopicRequestLoader topicDataManager = new TopicRequestLoader();
	private ApiListener loadCallback = new TopicDataCallback(this);

	public TopicAnimationItemMblogListView(Context context) {
		super(context);
		// Subclass fields such as loadCallback are set after super(context) returns and before
		// this line, so initViews sees them.
		initViews(R.layout.one_topic_mblog_list, R.layout.item_setting);
	}

	// 显示从服务器返回的topic 微博列表
	final void displayList(List mblogs, boolean loadMore) {
		// A null list is ignored entirely, without even a redraw. loadMore merges only unseen
		// items, while a non-load-more call replaces every row.
		if (mblogs != null) {
			if (loadMore) {
				getAdapter().addUniqueItems(mblogs);
			} else {
				getAdapter().replaceItems(mblogs);
			}
			refreshListItems();
		}
	}

	final void loadNewData() {
		logger.debug("loadNew");

		if (topic != null) {
			// The update time is sent only when a list is already held. A first fetch passes null.
			TopicCacheManager.getInstance().refreshTopics(topic.getId(),
					mblogList == null ? null : topic.getUpdateTime());
			// The loading page appears only when there is nothing to show; existing rows stay
			// visible during a refresh.
			if (mblogList == null || mblogList.getItems() == null
					|| mblogList.getItems().size() == 0) {
				showErrorPage(true, ErrorPageStatus.enErrorPageStatusLoading);
			}
		} else {
			// Without a topic there is nothing to fetch, so the list is just redrawn.
			refreshList();
		}
	}

	@Override
	protected final void initViews(int normalResouce, int errorResource) {
		super.initViews(normalResouce, errorResource);

		topicDataManager.setCallback(loadCallback);

		if (getListView() instanceof PullToRefreshListView) {
			getListView().setMode(PullMode.PULL_FROM_START);
			getListView().setOnRefreshListener(new TopicPullRefreshListener(this));
			getListView().setOnLastItemVisibleListener(new TopicLoadMoreListener(this));
		}

		setErrorRetryListener( new TopicRetryClickListener(this));

		setLoadMoreClickListener(new TopicReloadClickListener(this));
	}

	@Override
	public final void resetScroll(Object param, boolean firstTime) {
		if (param instanceof RecommendMblogItem) {
			RecommendMblogItem newTopic = (RecommendMblogItem) param;

			// The old topic's observer is removed first, so its later updates no longer reach this
			// view.
			if (topic != null) {
				TopicCacheManager.getInstance().removeTopicObserver(
						topic.getId(), this);
			}
			topic = newTopic;
			TopicCacheManager.getInstance().addTopicObserver(topic.getId(),
					this);

			mblogList = TopicCacheManager.getInstance()
					.getTopics(topic.getId());
			if (mblogList != null) {
				update(TopicCacheManager.getInstance().getTopicModel(
						topic.getId()), mblogList);
			} else {
				showErrorPage(true,
						ErrorPageStatus.enErrorPageStatusLoading);
			}

			// New data is fetched at once only on the first reset; later resets rely on cached
			// data and observer updates.
			if(firstTime) loadNewData();
		}

		// Runs for any param, including ones that are not a RecommendMblogItem.
		super.resetScroll(param, firstTime);
	}

	@Override
	public final void onRecycle() {
		super.onRecycle();
		if (topic != null) {
			TopicCacheManager.getInstance().removeTopicObserver(topic.getId(),
					this);
		}
	}

	@Override
	public final void onExpanded() {
		super.onExpanded();
		// Fetches only when no list has arrived yet for the current topic.
		if (mblogList == null) {
			loadNewData();
		}
		if (topic != null) {
			Logger.logEvent(EventType.GO_TO_ONE_WEIBO_LIST.getValue(),
					topic.getId() + "," + topic.getName());
		}
	}

	@Override
	public final void update(Observable observable, Object data) {
		boolean empty = true;
		ErrorPageStatus emptyPageStatus = ErrorPageStatus.enErrorPageStatusErrorNet;

		// Only notifications from the current topic's model with non-null data change mblogList.
		// Others just recompute the page from the list already held.
		if (topic != null
				&& TopicCacheManager.getInstance().getTopicModel(topic.getId()) == observable
				&& data != null) {
			if (data instanceof TopicMblogList) {
				mblogList = (TopicMblogList) data;
				// An empty list still replaces mblogList, so the final check below shows the
				// empty-data page.
				if (mblogList == null || mblogList.getItems().size() <= 0) {
					showNetErrorToast();
				} else {
					// The stored update time comes from the list id and is passed to refreshTopics
					// on the next loadNewData.
					topic.setUpdateTime(mblogList.getId());
					List senList = mblogList.getItems();
					mblogList.drainBuffer(senList.size());
					displayList(senList, false);
				}
			} else if (data instanceof Integer) {
				Integer errorInteger = (Integer) data;
				logger.error("update error = " + errorInteger);
				// Codes 1000 and 2004 give a net-error toast and an empty-data page. Any other
				// code gives a load-error toast and the net-error page.
				switch (errorInteger) {
				case 1000:
				case 2004:
					showNetErrorToast();
					emptyPageStatus = ErrorPageStatus.enErrorPageStatusEmptyData;
					break;
				default:
					showLoadErrorToast();
					emptyPageStatus = ErrorPageStatus.enErrorPageStatusErrorNet;
					break;
				}
			} else {
				showLoadErrorToast();
			}
		}

		// Decides the page from the list held, not from this notification. A held list of 3 items
		// plus an error code leaves empty false, so the old rows stay. No held list keeps the
		// status picked above.
		if (mblogList != null) {
			if (mblogList.getItems() != null
					&& mblogList.getItems().size() != 0) {
				empty = false;
			} else {
				emptyPageStatus = ErrorPageStatus.enErrorPageStatusEmptyData;
			}
		}

		showErrorPage(empty, emptyPageStatus);

		refreshList();
	}

}
