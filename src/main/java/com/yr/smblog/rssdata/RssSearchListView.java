/*
 * Shows search results for one RecommendSearchQueryItem in a pull-to-refresh list. resetScroll
 * takes the query and shows cached results when offline or not refreshing; otherwise it fetches
 * page one through SearchMblogManager. Later pages are requested with the cursor kept in
 * searchWord. SearchRefreshListener and SearchLoadMoreListener build the same kind of request from
 * these package-visible fields.
 */
package com.yr.smblog.rssdata;

import android.content.Context;

import com.yr.net.NetworkUtils;
import com.yr.f.http.ApiListener;
import com.yr.pulltorefresh.library.PullToRefreshListView;
import com.yr.smblog.R;
import com.yr.smblog.cache.Draft;
import com.yr.smblog.request.SearchRequest;
import com.yr.smblog.feed.SearchMblogManager;
import com.yr.smblog.model.RecommendSearchQueryItem;

import java.util.List;
import java.util.Observable;

public final class RssSearchListView extends AnimationItemMblogListView {

    static int PAGE_SIZE = 10;

    /**
     * Null until resetScroll receives a query item; the request builders dereference it, so it
     * must be set first.
     */
    RecommendSearchQueryItem feedInfo      = null;

    /**
     * Paging cursor taken from the last Draft's title; requestSearch passes null in its place for
     * the first page.
     */
    String searchWord   = null;
    /**
     * Set by SearchRefreshListener before a pull-to-refresh reload; while true, requestSearch
     * leaves out the full-page loading state.
     */
    boolean refreshing = false;
    ApiListener loadCallback = new LoadMoreCallback(this);

    public RssSearchListView(Context context) {
        super(context);

        this.initViews(R.layout.blog_list_item_layout, R.layout.loading_item);
    }

    @Override
    public final void onCollapsed(int position) {
    }

    @Override
    public final void update(Observable observable, Object data) {
    }

    void showResult(Draft req) {

        List searchList = req.getItems();
        // The title is kept even when the item list is null, so the cursor moves either way.
        this.searchWord = req.getTitle();
        if (searchList != null) {
            this.getAdapter().replaceItems(searchList);
            this.refreshListItems();
        }
    }

    final void requestSearch() {
        ListLoadCallback callback = new ListLoadCallback(this);
        SearchRequest request =
            new SearchRequest(this.feedInfo.getQuery(), this.feedInfo.getExtra(), null, PAGE_SIZE);
        request.setFilterByTopic(this.feedInfo.getTimeSort());
        request.setUser(this.feedInfo.getAccount());

        SearchMblogManager.getInstance().fetch(request, callback);

        if (!this.refreshing) {
            this.showErrorPage(true, ErrorPageStatus.enErrorPageStatusLoading);
        }
    }

    // Loads the next page after the last result (the load-more footer's click)
    final void loadMore() {
        // Skipped while a pull-to-refresh is in progress so the two fetches don't overlap.
        if (!this.listView.isRefreshing()) {
            this.updateLoadMoreStatus(LoadMoreStatus.enLoadMoreStatusLoading);

            SearchRequest request =
                new SearchRequest(this.feedInfo.getQuery(), this.feedInfo.getExtra(),
                    this.searchWord, PAGE_SIZE);
            request.setFilterByTopic(this.feedInfo.getTimeSort());
            request.setUser(this.feedInfo.getAccount());

            SearchMblogManager.getInstance().fetch(request, this.loadCallback);
        }
    }

    @Override
    protected final void initViews(int listItemLayoutId, int loadingItemLayoutId) {
        super.initViews(listItemLayoutId, loadingItemLayoutId);

        if (this.getListView() instanceof PullToRefreshListView) {
            this.getListView().setOnRefreshListener(new SearchRefreshListener(this));
        }

        // 设置重试监听器
        this.setErrorRetryListener(new SearchRetryClickListener(this));

        // The last-item listener and the load-more click are set on every list, unlike the refresh
        // listener, which needs a PullToRefreshListView.
        this.listView.setOnLastItemVisibleListener(new SearchLoadMoreListener(this));
        this.setLoadMoreClickListener(new ParentOnClickListener(this));
    }

    @Override
    public final void resetScroll(Object data, boolean refresh) {
        super.resetScroll(data, refresh);

        if (data instanceof RecommendSearchQueryItem) {
            this.feedInfo = (RecommendSearchQueryItem) data;
            this.getAdapter().setKeyword(this.feedInfo.getQuery());

            // Offline with refresh=true still tries the cache; only online with refresh=true goes
            // straight to the network. A cache miss falls back to requestSearch.
            if (!NetworkUtils.isNetworkAvailable() || !refresh) {
                SearchRequest request =
                    new SearchRequest(this.feedInfo.getQuery(), this.feedInfo.getExtra(),
                        this.searchWord, PAGE_SIZE);
                request.setFilterByTopic(this.feedInfo.getTimeSort());
                request.setUser(this.feedInfo.getAccount());
                Draft draft = SearchMblogManager.getInstance().get(request);
                if (draft != null && draft.getItems() != null) {
                    this.showResult(draft);
                } else {
                    this.requestSearch();
                }

            } else {
                this.requestSearch();
            }
        }
    }

    @Override
    public final void onRecycle() {
        super.onRecycle();
    }
}
