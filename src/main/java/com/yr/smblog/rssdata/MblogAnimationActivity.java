/*
 * Hosts the home screen: a pull-to-refresh AnimationScrollView listing hot topics, and a ViewPager
 * that replaces it in the pager state. refresh can first show cached topics from HotTopicsManager,
 * then switches to loading and requests fresh ones; updateList feeds the results into the scroll
 * view and falls back to an error placeholder list when no data is present. Every state change
 * goes through setStateWithMessage, which maps each state to one view change. The listener objects
 * built in onCreate are each given this activity.
 */
package com.yr.smblog.rssdata;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import androidx.viewpager.widget.ViewPager;
import android.view.View;

import com.yr.activity.BaseActivity;
import com.yr.log.Logger;
import com.yr.log.flush.FlushEvent;
import com.yr.log.flush.FlushType;
import com.yr.pulltorefresh.library.internal.PullMode;
import com.yr.smblog.R;
import com.yr.smblog.cache.SearchResult;
import com.yr.smblog.controller.HomeController;
import com.yr.smblog.dialog.DialogFactory;
import com.yr.smblog.feed.HotTopicsManager;
import com.yr.smblog.logger.EventType;
import com.yr.smblog.search.SearchResultActivity;
import com.yr.util.StringUtils;
import com.yr.view.PullToRefreshAnimationScrollView;

public class MblogAnimationActivity extends BaseActivity  {
    Logger logger = new Logger("MblogAnimationActivity");
    
    MblogPageState state = null;
    
    PullToRefreshAnimationScrollView refreshView = null;
    AnimationScrollView scrollView = null;

    ViewPager viewPager = null;
    SearchResult homeData = null;
    
    private MblogPageChangeListener pageChangeListener = new MblogPageChangeListener(this);
    MblogPagerAdapter pagerAdapter = new MblogPagerAdapter(this);
    
    HomeController homeController = null;
    private String sessionId = "";
    private String createdTime = "";
    
    boolean hasPendingRefresh = false;
    boolean loading = false;
    
    Handler handler = new MblogAnimationHandler(this);

    /**
     * Maps pager position p to card p+1, so position 0 gives card 1; outside the pager state or
     * past the last card it returns null.
     */
    AnimationItemView getPagerItem(int position) {
        // the first list item is the search bar, so pager pages start at index 1
        return state == MblogPageState.HOME_PAGE_STATE_PAGER && position >= 0 && position + 1 < scrollView.getItems().size()
                ? (AnimationItemView) scrollView.getItems().get(position + 1) : null;
    }

    /**
     * Ignores null and the current state, so a repeated call does not redo the view change; only
     * the error state uses message, as the word on the placeholder list.
     */
    private void setStateWithMessage(MblogPageState setState, String message){ 
        logger.info("setState : currentState = " + state + " setState = " + setState);
        if(setState == state || setState == null)
            return;
        state = setState;
        switch (state) {
            case HOME_PAGE_STATE_LOADING:
                refreshView.setRefreshing(PullMode.PULL_FROM_START);
                break;
                
            case HOME_PAGE_STATE_ERROR:
                scrollView.setSearchWord(message);
                break;
                
            case HOME_PAGE_STATE_LIST:
                setPagerVisible(false);
                break;
                
            case HOME_PAGE_STATE_PAGER:
                setPagerVisible(true);
                break;

            default:
                break;
        }
    }
    
    /**
     * A failed update passes null, which leaves the current cards in place; the error state
     * follows only when there is no data or no result list. loading is cleared and the pull
     * indicator stopped either way.
     */
    void updateList(boolean success) {
        scrollView.setItems((!success || homeData == null)? null : homeData.getResults());
        if (homeData == null || (homeData.getResults() == null)) {
            setStateWithMessage(MblogPageState.HOME_PAGE_STATE_ERROR, getString(R.string.refresh_error_text));
        }
        loading = false;
        refreshView.onRefreshComplete();
    }
    
    /**
     * Shows exactly one of pager and list; hiding the pager also resets the page listener's
     * position. Does nothing until both views are found.
     */
    private void setPagerVisible(boolean isVisible) {
        if (viewPager != null && refreshView != null) {
            viewPager.setVisibility(isVisible ? View.VISIBLE : View.GONE);       
            if(!isVisible) {
                pageChangeListener.resetPosition();
            }
            refreshView.setVisibility(isVisible ? View.GONE : View.VISIBLE);
        }
    }

    /**
     * Order matters: cached data or the error placeholder is shown first, then the loading state,
     * then the request, which sends the cached keyword, or null when nothing is cached.
     */
    void refresh(boolean skipCache) {
        // without skipCache the cached data is shown before the request
        if (!skipCache) {
            homeData = HotTopicsManager.getInstance().getTopics();
            if (homeData != null) {
                updateList(true);
            } else {
                setStateWithMessage(MblogPageState.HOME_PAGE_STATE_ERROR, "");
            }
        }
        loading = true;
        setStateWithMessage(MblogPageState.HOME_PAGE_STATE_LOADING, "");
        HotTopicsManager.getInstance().requestTopics(new MblogRequestCallback(this), homeData != null ? homeData.getKeyword() : null);
    }
    
    /**
     * When the intent carries notification_flag, opens search results with the word, source value
     * 3 and all the notification's extras.
     */
    private void handleNotificationIntent() {
        Intent intent = getIntent();
        if(intent != null && intent.getBooleanExtra("notification_flag", false)) {
            Bundle notificationExtrasBundle = intent.getExtras();
            String searchWord = intent.getStringExtra("result_search_word");
            
            Logger.logEvent(EventType.RECIEVER_NOTIFICATION_CLICK.getValue(), searchWord);
            Intent searchResultIntent = new Intent(this,SearchResultActivity.class);
            searchResultIntent.putExtra("result_search_word", searchWord);
            searchResultIntent.putExtra("search_source", 3);
            searchResultIntent.putExtras(notificationExtrasBundle);
            startActivity(searchResultIntent);
            overridePendingTransition(R.anim.zoom_in, R.anim.zoom_out);
        }
    }
    
    public final void setState(MblogPageState setState) {
        setStateWithMessage(setState, "");
    }

    /**
     * Recolours the cards after a skin change.
     */
    @Override
    protected final void refreshSkin() {
        super.refreshSkin();
        scrollView.updateItemStyles();
    }

    public final String getCreatedTime() {
        return createdTime;
    }

    void exitApp() {
        BaseActivity.finishAllActivities();
    }

    public final String getSessionId() {
        return sessionId;
    }
    
    public final boolean isScrollAnimating() {
        return scrollView != null && scrollView.isAnimating();
    }

    @Override
    public void onBackPressed() {
        logger.debug("onBackPressed");
        // Ignored while a card animates. In the pager state the current page's card is collapsed
        // by passing its first child to onClick, whose parent id then matches that card; in any
        // other state an exit dialog is shown.
        if(!isScrollAnimating()){
            if (state == MblogPageState.HOME_PAGE_STATE_PAGER) {
                AnimationItemView currentItem = null; 
                if(state == MblogPageState.HOME_PAGE_STATE_PAGER && (viewPager.getCurrentItem() + 1 < scrollView.getItems().size())){
                    currentItem = ((AnimationItemView)scrollView.getItems().get(viewPager.getCurrentItem()+1));
                }
                if(currentItem != null && !currentItem.canExpand()){
                    scrollView.onClick(currentItem.getChildAt(0));
                }
            } else {			
                DialogFactory.createDialog(this,getString(R.string.dialog_title),getString(R.string.cancel), new FirstRunDialogListener(this)).show();
            }
        }
    }
     
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Created once per activity instance and exposed through the getters.
        createdTime = StringUtils.getCurrentTimeString();
        sessionId = StringUtils.generateId();
        
        setContentView(R.layout.mblog_pager);
        // Runs before the views are set up, as it only starts another activity.
        handleNotificationIntent();
         
        refreshView = (PullToRefreshAnimationScrollView)findViewById(R.id.scroll_view);
        refreshView.setScrollListener(new PullToRefreshListener(this));
        refreshView.setOnTouchListener(new TouchBlockListener(this));
        
        // The refreshable view is the AnimationScrollView itself, so click, position and layout
        // listeners are attached to it directly.
        scrollView = (AnimationScrollView) refreshView.getRefreshableView();
        scrollView.setClickListener(new SearchClickListener(this));
        scrollView.setPositionListener(new MblogPagerListener(this));
        scrollView.getViewTreeObserver().addOnGlobalLayoutListener(new LayoutReadyListener(this));

        // the adapter counts the scroll view's items as soon as it is set
        viewPager = ((ViewPager) findViewById(R.id.mblog_pager));
        viewPager.setAdapter(pagerAdapter);
        viewPager.setOnPageChangeListener(pageChangeListener);
         
        homeController = new HomeController(this, new UpdateCheckListener(this));
        homeController.start();
    }

    @Override
    protected void onDestroy() {    	
        // Returns the card views to the factory cache before the activity goes away.
        scrollView.clearItems();
        Logger.flush(new FlushEvent(FlushType.FlushType_Normal, ""));
        super.onDestroy();
    }

    public void onImageClick(View view) {}

    public void onListItemClick(View view) {}

    @Override
    protected void onNewIntent(Intent intent) {
        logger.debug("onNewIntent");
        // Replaces the stored intent so handleNotificationIntent reads the new one.
        setIntent(intent);
        handleNotificationIntent();
    }

    public void onOutLinkClick(View view) {}
  
    @Override
    protected void onResume() {
        super.onResume();
    }
}
