/*
 * Shows the posts of one Topic in a pull-to-refresh list, with a search button that searches the
 * topic's description. resetScroll selects the topic and shows cached results first when present,
 * then fetches page one through MessageManager; FeedRefreshCallback fills the list from the reply.
 * The package-visible fields are shared with the listener and callback classes, which read and
 * write loadMoreCursor and isRefreshing.
 */
package com.yr.smblog.rssdata;

import android.content.Context;
import android.view.View;
import android.widget.ImageButton;

import com.yr.net.NetworkUtils;
import com.yr.f.http.ApiListener;
import com.yr.pulltorefresh.library.PullToRefreshListView;
import com.yr.pulltorefresh.library.internal.PullMode;
import com.yr.smblog.R;
import com.yr.smblog.cache.Draft;
import com.yr.smblog.cache.Topic;
import com.yr.smblog.request.RecommendRequest;
import com.yr.smblog.feed.MessageManager;

import java.util.Observable;

public final class RssListView extends AnimationItemMblogListView {

    /**
     * Items requested per fetch; it is static and non-final, so a change affects every instance.
     */
    static int PAGE_SIZE = 10;

    Topic      feed;
    boolean           hideSearch;

    String loadMoreCursor = null;
    private boolean    withHeader     = false;
    /**
     * True while a pull-to-refresh is running; callbacks then report problems with toasts instead
     * of replacing the list with an error page.
     */
    boolean           isRefreshing   = false;

    ApiListener refreshCallback = new FeedRefreshCallback(this);
    ApiListener loadMoreCallback = new FeedLoadMoreCallback(this);

    public RssListView(Context context, boolean withHeader) {
        super(context);

        // Must be stored before initViews, which passes it to setShowNote.
        this.withHeader = withHeader;

        this.initViews(R.layout.feed_blog_list_item_layout, R.layout.loading_item);
    }

    private void requestFeed() {
        RecommendRequest request =
            new RecommendRequest(feed.getName(), feed.getDescription(), hideSearch, null, PAGE_SIZE);

        // A pull-to-refresh already shows its own indicator, so the full-page loading state is
        // shown only for a plain load.
        if (!isRefreshing) {
            this.showErrorPage(true, ErrorPageStatus.enErrorPageStatusLoading);
        }

        MessageManager.getInstance().fetch(request, refreshCallback);
    }

    @Override
    protected final void initViews(int listItemLayoutId, int loadingItemLayoutId) {
        super.initViews(listItemLayoutId, loadingItemLayoutId);

        this.getAdapter().setShowNote(withHeader);

        // Pull, last-item and load-more handlers are set only when the list is a
        // PullToRefreshListView; retry and search handlers are set in every case.
        if (this.getListView() instanceof PullToRefreshListView) {
            this.getListView().setMode(PullMode.PULL_FROM_START);
            this.getListView().setOnRefreshListener(new FeedRefreshListener(this));
            this.getListView().setOnLastItemVisibleListener(new FeedLoadMoreListener(this));
            this.setLoadMoreClickListener(new FeedLoadMoreClickListener(this));
        }

        this.setErrorRetryListener(new FeedRetryClickListener(this));

        final ImageButton searchButton = (ImageButton) this.findViewById(R.id.child_tab_search);
        searchButton.setOnClickListener(new FeedSearchClickListener(this));
    }

    @Override
    public final void resetScroll(Object data, boolean refresh) {
        boolean request = refresh;
        Object feedObject = data;

        // Runs at most twice. For example, with refresh=false, a cached Draft and a network: pass
        // one shows the cache, marks a refresh in progress and sets request, and pass two calls
        // requestFeed and breaks. With no cache, or when offline, it stops after one pass.
        while (feedObject instanceof Topic) {
            this.feed = (Topic) feedObject;
            this.getAdapter().setKeyword(this.feed.getDescription());

            if (request) {
                this.requestFeed();
                break;
            }

            RecommendRequest feedRequest =
                new RecommendRequest(feed.getName(), feed.getDescription(), hideSearch, null,
                    PAGE_SIZE);
            Draft draft = MessageManager.getInstance().get(feedRequest);
            if (null == draft || null == draft.getItems()) {
                this.requestFeed();
                break;
            }

            this.loadMoreCursor = draft.getTitle();
            this.getAdapter().replaceItems(draft.getItems());
            this.refreshListItems();

            // 应该看是否有网络，无网络仍然显示缓存
            if (!NetworkUtils.isNetworkAvailable()) {
                break;
            }

            feedObject = this.feed;
            this.listView.setRefreshing(PullMode.PULL_FROM_START);
            this.isRefreshing = true;
            request = true;
        }
    }

    public final void setHideSearch(boolean hided) {
        this.hideSearch = hided;
        if (this.hideSearch) {
            final ImageButton searchButton = (ImageButton) this.findViewById(R.id.child_tab_search);
            searchButton.setVisibility(View.GONE);
        }
    }

    @Override
    public final void update(Observable observable, Object data) {
    }

    @Override
    public final void onRecycle() {
        super.onRecycle();
    }
}
