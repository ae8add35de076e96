/*
 * Shows a vertical stack of recommendation cards inside a scroll view and animates a tapped card
 * between a collapsed row and a full-height page. Cards are AnimationItemView instances kept in
 * items and placed in one RelativeLayout by top margin: the search bar sits at 0 with height
 * topPadding, and fixed-height rows follow. A tap in onClick records the clicked index, scroll
 * position and visible index range, then messages the handler. startFirstAnimation, secondLayout
 * and startSecondAnimation read and rewrite those shared fields, so they depend on onClick having
 * set them first. computeScroll separately snaps a partly scrolled search bar fully open or fully
 * hidden.
 */
package com.yr.smblog.rssdata;

import android.content.Context;
import android.graphics.Color;
import android.os.Handler;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.AccelerateInterpolator;
import android.widget.FrameLayout;
import android.widget.OverScroller;
import android.widget.RelativeLayout;
import android.widget.ScrollView;

import com.yr.log.Logger;
import com.yr.skin.SkinManager;
import com.yr.smblog.R;
import com.yr.smblog.feed.ThemeConfig;
import com.yr.smblog.model.RecommendItem;
import com.yr.smblog.model.RecommendMySubscriptItem;
import com.yr.smblog.model.RecommendNoneItem;
import com.yr.smblog.model.RecommendSearchBarItem;
import com.yr.smblog.model.RecommendTopicStatus;
import com.yr.smblog.model.RecommendType;
import com.yr.util.StringUtils;
import com.yr.view.ScrollAnimator;

import java.lang.reflect.Field;
import java.util.ArrayList;

public class AnimationScrollView extends ScrollView implements View.OnClickListener{
	Logger logger = new Logger("AnimationScrollView");
	/**
	 * Item views in display order; since the last clearItems the view at index k carries id k+1,
	 * which onClick and startSecondAnimation use to map a tapped header back to its index.
	 */
	ArrayList items = new ArrayList<View>();
	RelativeLayout itemContainer = null;
	PagerStateListener positionListener = null;
	private AnimationItemClickListener clickListener = null;
	
	/**
	 * onClick starts the first animation from Shrink and the second from Expand, and returns early
	 * while Doing.
	 */
	AnimationScrollViewState state = AnimationScrollViewState.enAnimationScrollViewShrink;
	/**
	 * The ScrollView's own scroller, read by reflection; computeScroll snaps the search bar only
	 * once it reports finished, and skips the check entirely when this is null.
	 */
	OverScroller scroller = null;
	/**
	 * Checked by computeScroll and cleared by autoHideOrShowSearchBar, so each request causes at
	 * most one snap.
	 */
	boolean autoHidePending = false;	
	int lastScrollY = -1;	
	
	/**
	 * Index of the tapped card, kept from the expand to the collapse so startSecondAnimation can
	 * shift the visible range by the distance to the newly tapped card.
	 */
	int clickedIndex = 0;
	/**
	 * Inclusive range of card indexes on screen when an animation starts; only these cards are
	 * animated.
	 */
	int topVisibleIndex = 0;
	int bottomVisibleIndex = 0;
	
	int visibleCount = 0;
	
	/**
	 * Scroll position the animations use as the expanded card's top: the scroll offset at tap
	 * time, recomputed when collapsing.
	 */
	int parentScrollY = 0;	
	/**
	 * getItemTop(clickedIndex) minus the scroll position; startSecondAnimation keeps it when it
	 * can, so the list returns to the same place.
	 */
	private int clickOffset = 0;  
	int pendingOffset = 0;  
	
	/**
	 * Number of item views added since the last clearItems, used both as the next id and for the
	 * next row's top margin.
	 */
	private int childIdCounter = 0;  
	
	/**
	 * Default pixel sizes, replaced in the constructor by the dp constants below converted to
	 * pixels.
	 */
	int itemHeight = 100;
	private int minItemHeight = 100;
	int topPadding = 100;
	
	private  final long expandDuration = 300;
	private  final long collapseDuration = 300;
	private  final long scrollDuration = 200;	
	private  final long noDelay = 0;	
	
	private  final long shrinkSize = 52;
	private  final long itemHeightDp = 62;
	private  final long topPaddingDp = 46;
	
	Handler handler = new ScrollHandler(this);
	ViewAnimator itemAnimator;
	
	private Context context;
	
	/**
	 * The dp sizes are converted before anything uses them, and the sizes and theme colours are
	 * published to ThemeConfig.
	 */
	public AnimationScrollView(Context context, AttributeSet attrs) {
		super(context, attrs);	
		
		this.context = context;
		this.setSmoothScrollingEnabled(true);
		itemHeight = StringUtils.dpToPx(context, itemHeightDp);
		minItemHeight = StringUtils.dpToPx(context, shrinkSize);
		topPadding = StringUtils.dpToPx(context, topPaddingDp);
				
		childIdCounter = 0;
				
		ThemeConfig.setTitleHeight(itemHeight);
		ThemeConfig.setItemHeight(minItemHeight);
		ThemeConfig.setSelectedColor(SkinManager.getColorById(R.color.theme_selected_color));
		ThemeConfig.setPressedColor(SkinManager.getColorById(R.color.pressed_switcher_color));
			
		itemAnimator = new ViewAnimator();	
			
		// mScroller is private in ScrollView, so it is read by reflection; on failure scroller
		// stays null and no auto snapping happens.
		try{
			scroller = (OverScroller)getSuperField(AnimationScrollView.this, "mScroller");
		}catch(Exception e){
			e.printStackTrace();
			scroller = null;
		}					
			
		this.setOnTouchListener(new ScrollTouchListener(this));	
		
		// ScrollView takes a single child, so every card lives in this transparent container and
		// is positioned by its top margin.
		LayoutParams reLayoutparams = new FrameLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
		itemContainer = new RelativeLayout(context);
		itemContainer.setBackgroundColor(0x00FFFFFF);
		itemContainer.setLayoutParams(reLayoutparams);		
		this.addView(itemContainer);
	}
	/**
	 * Layout top of the card at index: 0 for the search bar (index 0 or below), otherwise
	 * topPadding plus index-1 rows; with topPadding 46 and itemHeight 62, index 3 starts at 170.
	 */
	private  int getPrevItemTop(int index) {		
		if(index < 0 || index == 0){
			return 0;
		}	else{
			return itemHeight*(index - 1) + topPadding;
		}
	}
	/**
	 * Reads a field declared on the target's direct superclass, which for an AnimationScrollView
	 * is ScrollView; any lookup or access failure is printed and yields null.
	 */
	private static Object getSuperField(Object target, String fieldName){
		Object value = null;
		try{
			Field field = target.getClass().getSuperclass().getDeclaredField(fieldName);
			field.setAccessible(true);
			value = field.get(target);
		}   
		catch (Exception e)
		{
			e.printStackTrace();
			return value;
		}   
		return value;
	}
	/**
	 * Prepares the collapse: marks the tapped card, works out the scroll position the list will
	 * land on and which cards will be visible, then leaves only the tapped card in the container
	 * at its old on-screen place before messaging the handler.
	 */
	private void  startSecondAnimation(View view){
		logger.info("secondAnimation");

		int currentViewHeight =	getHeight();
		int parentViewScrollY = parentScrollY;
		pendingOffset = 0;
		
		int currentClickViewIndex = 0;
		for(int i = 0; i < items.size(); i++){
			if(((View)view.getParent()).getId() == ((AnimationItemView)items.get(i)).getId()){
				currentClickViewIndex = i;
				// Ends as the new index minus the previous clickedIndex, the shift applied to the
				// visible range in the third case below; it stays 0 when no card matches.
				currentClickViewIndex = currentClickViewIndex - clickedIndex;
				clickedIndex = i;
								
				((AnimationItemView)items.get(i)).setListVisible(true);
			}else
			
				((AnimationItemView)items.get(i)).setListVisible(false);
		}
		
		if(positionListener != null){
			positionListener.onCollapsed(clickedIndex);
			((AnimationItemView)items.get(clickedIndex)).onCollapsed(clickedIndex);
		}
		// First case: restoring the old clickOffset would scroll past the content end, so the list
		// is pinned to its bottom, or to 0 when the content fits in the view.
		if(getItemTop(clickedIndex) - clickOffset + currentViewHeight > getContentHeight()){
			bottomVisibleIndex = items.size() - 1;
			if(getContentHeight() > currentViewHeight){
				if(itemHeight*bottomVisibleIndex >= currentViewHeight){
					// Rows that fit, rounded up, minus one: with height 1000 and itemHeight 186,
					// 1000/186 is 5 with a remainder, so 6 rows, and topVisibleIndex ends five
					// below the last index.
					topVisibleIndex = bottomVisibleIndex - (currentViewHeight/itemHeight + (currentViewHeight%itemHeight > 0 ? 1 : 0) - 1);
				}else
					topVisibleIndex = 0;
					
				// Chosen so that parentScrollY below works out to content height minus view
				// height, the lowest scroll position.
				clickOffset = currentViewHeight - getContentHeight() + getItemTop(clickedIndex);
			}else{
				topVisibleIndex = 0;
					
				// Makes parentScrollY work out to 0.
				clickOffset = getItemTop(clickedIndex);
			}				
		}else if(getItemTop(clickedIndex) - clickOffset < 0){	
			clickOffset = getItemTop(clickedIndex);
			
			topVisibleIndex = 0;
			if(getContentHeight() > currentViewHeight){
				// Rows below the search bar that fit in the view, rounded up.
				bottomVisibleIndex =(currentViewHeight - topPadding)/itemHeight + ((currentViewHeight - topPadding)%itemHeight > 0 ? 1 : 0);
			}else{
				bottomVisibleIndex = items.size() - 1;
			}
		}else{
			// Third case: keep the same offset and move the visible range by as many rows as the
			// tapped card moved.
			topVisibleIndex = topVisibleIndex + currentClickViewIndex;
			bottomVisibleIndex = bottomVisibleIndex + currentClickViewIndex;
		}
		// Clamp the range to valid indexes, and fall back to all items when it ends up empty.
		if(topVisibleIndex < 0){
			topVisibleIndex = 0;
		}
		if(bottomVisibleIndex >= items.size()){
			bottomVisibleIndex = items.size() - 1;
		}
			
		if(topVisibleIndex > bottomVisibleIndex){
			topVisibleIndex = 0;
			bottomVisibleIndex = items.size() - 1;
		}
		visibleCount = bottomVisibleIndex - topVisibleIndex + 1;
		
				
		// Scroll position the list will land on.
		parentScrollY = getItemTop(clickedIndex) - clickOffset;	
			
		logger.info("second :  currentClickViewIndex = " + clickedIndex + " currentClickViewDiff = " + clickOffset 
				+ " currentTopVisableViewIndex = " + topVisibleIndex 
				+" currentBottomVisableViewIndex = " + bottomVisibleIndex + " parentScrollY = " + parentScrollY);
				
		// Tall enough for both the current and the new scroll position, so the card added below
		// can stay where it was on screen.
		FrameLayout.LayoutParams layoutparams = new FrameLayout.LayoutParams(LayoutParams.MATCH_PARENT, Math.max(parentScrollY + currentViewHeight, parentViewScrollY + currentViewHeight));
		itemContainer.setLayoutParams(layoutparams);
		itemContainer.removeAllViews();	
		RelativeLayout.LayoutParams newParams =new RelativeLayout.LayoutParams(LayoutParams.MATCH_PARENT, currentViewHeight);				
		// parentViewScrollY holds the scroll position from before this method changed
		// parentScrollY.
		newParams.topMargin = parentViewScrollY  ;
		itemContainer.addView((View)items.get(clickedIndex), newParams);	
		// message 21 starts the second animation
		handler.sendEmptyMessage(21);
	}
	
	/**
	 * For index 1 and up returns topPadding plus index rows, equal to getPrevItemTop(index+1), the
	 * top of the following card; index 0 gives topPadding and negatives give 0. clickOffset and
	 * parentScrollY are measured from this value.
	 */
	private int getItemTop(int index) {
		if(index < 0){
			return 0;
		}else if (index == 0) {				
			return  topPadding;
		} else {				
			return itemHeight*index + topPadding;
		}			
	}
	
	/**
	 * Turns each RecommendItem into a view from AnimationItemViewFactory, sizes it and appends it
	 * to both items and the container. When the factory returns null the entry is skipped and
	 * childIdCounter does not advance, so the next card takes its slot.
	 */
	private void  addItems(ArrayList items){
		int height = 0;
		if(items != null){
			int count = items.size();
			height = itemHeight;
			
			for(int i = 0; i < count; i++){
				height = itemHeight;
				RelativeLayout.LayoutParams relayoutparams =new RelativeLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);	
				
				// Computed before childIdCounter advances, so the k-th card added (counting from
				// 0) gets getPrevItemTop(k).
				relayoutparams.topMargin = itemHeight*(childIdCounter - 1) + topPadding;
				AnimationItemView itemView = AnimationItemViewFactory.obtainItemView(context,((RecommendItem)items.get(i)).getType()); 
				if(((RecommendItem)items.get(i)).getType() == RecommendType.RecommendSearchBar){
					// The search bar sits at the very top with the shorter topPadding height.
					height = topPadding;
					relayoutparams.topMargin = 0;
				} 
				if(itemView != null){					
					childIdCounter++;
					itemView.setId(childIdCounter);
					itemView.setHeaderHeight(height);
					// Content and expanded sizes come from this view's current height, so they
					// depend on it having been laid out.
					itemView.setContentHeight(getHeight() - itemHeight);
					itemView.setExpandedHeight(getHeight());
					itemView.setTopicStatus(((RecommendItem)items.get(i)).getStatus());
					
					if(null != itemView.getHeaderView()){
					    // onClick finds the card through the id of this header's parent.
					    itemView.getHeaderView().setOnClickListener(AnimationScrollView.this);		
					}
					
					String topic = ((RecommendItem)items.get(i)).getInfo();				
					String iconTitle = ((RecommendItem)items.get(i)).getName();
					if(RecommendTopicStatus.RecommendTopicStatusTop == itemView.getTopicStatus()){
						// Cards with top status show no icon title.
						iconTitle = "";
					}
					
					if(itemView.getRecommendType() == RecommendType.RecommendMySubscript){
						;
					}
					itemView.setTitles(topic, iconTitle);
					itemView.setListVisible(false);					
							
					this.items.add(itemView); 	
					itemContainer.addView(itemView, relayoutparams);
					
					itemView.resetScroll(items.get(i), false);
				}
			}
		}			
	}
	/**
	 * Row height used by onClick's visible-range walk; index 0 is the shorter search bar.
	 */
	private int getItemHeight(int index) {
		
		if(index == 0){
			return topPadding;
		}else{
			return itemHeight;
		}
	}
	/**
	 * Total height of the stacked cards: the search bar plus one row for each other item; with
	 * only the search bar it is topPadding.
	 */
	final int getContentHeight() {
		if(items.size() == 1){
			return topPadding;
		}else
			return topPadding + itemHeight*(items.size() - 1);
	}
	/**
	 * Under a quarter of topPadding it scrolls back to 0, from a quarter up to topPadding it
	 * scrolls to topPadding, and at 0 or from topPadding on it does nothing. Duration is the
	 * remaining distance times 200 ms per half topPadding: with topPadding 138 and lastScrollY 100
	 * the target is 138, diff is 38 and 38*200/69 is cast to 110 ms.
	 */
	final void autoHideOrShowSearchBar() {
		logger.info("autoHideOrShowSearchBar = " + lastScrollY);
		
		autoHidePending = false;
		int startScrollY = lastScrollY;
		
		float diff = 0.0f;
		int startScroll = -1;
		if(lastScrollY > 0 && lastScrollY < topPadding / 4){
			startScroll = 0;
			diff = lastScrollY;
		}else if(lastScrollY < topPadding && lastScrollY >= topPadding / 4){
				startScroll = topPadding;
				diff = topPadding - lastScrollY;
		}		
		
		if(startScroll >= 0){
			logger.info("startScroll = " + startScroll);
			int duration = (int) (diff * scrollDuration / (topPadding / 2));
			this.post(new ScrollAnimator(startScrollY,startScroll,duration,this, new AccelerateInterpolator()));
		}
	}
	
	/**
	 * Expand step: each visible card at or above the tapped one slides up by the tapped card's
	 * distance below the viewport top, and each card below slides down by the distance from the
	 * next card's top to the viewport bottom. Offsets are fractions of the container height, and
	 * every slide gets its own end listener.
	 */
	void startFirstAnimation(){
		int currentViewHeight = getHeight();
		int containerHeight = itemContainer.getHeight();
		for(int i = 0; i < items.size(); i++){
			View itemView = (View)items.get(i);
			if(i >= topVisibleIndex && i <= bottomVisibleIndex){
				float upOffset = (getPrevItemTop(clickedIndex) - parentScrollY) * 1.0f / containerHeight;
				float toY = (parentScrollY + currentViewHeight - getPrevItemTop(clickedIndex + 1)) * 1.0f / containerHeight;
				// items above and at the clicked one move up, the rest move down
				if(i <= clickedIndex){
					toY = -upOffset;
				}
				itemAnimator.animateSlide(itemView, 0.0f, toY, new VerticalAnimationEndListener(this));
			}
		}
	}
	
	/**
	 * Scrolls to parentScrollY and rebuilds the container with every card at its list position
	 * except the tapped one, which is placed at parentScrollY with the full view height. Visible
	 * neighbours then slide from their offset positions to rest, while the tapped card slides by
	 * the gap between parentScrollY and its list top.
	 */
	void secondLayout(){
		logger.info("secondLayout");
		int currentViewHeight = getHeight();
		// Denominator for the fractional offsets below, never smaller than the stacked content
		// height.
		int layoutHeight = Math.max(itemContainer.getHeight(), getContentHeight());
		scrollTo(0, parentScrollY);
		itemContainer.removeAllViews();
		for(int i = 0; i < items.size(); i++){
			RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(LayoutParams.MATCH_PARENT, i != clickedIndex ? LayoutParams.WRAP_CONTENT : currentViewHeight);
			params.topMargin = i != clickedIndex ? getPrevItemTop(i) : parentScrollY;
			itemContainer.addView((View)items.get(i), params);
		}
		// onExpandHook runs only when a position listener is set.
		if(positionListener != null){
			((AnimationItemView)items.get(clickedIndex)).onExpandHook();
		}
		for(int i = 0; i < items.size(); i++){
			View itemView = (View)items.get(i);
			if(i >= topVisibleIndex && i <= bottomVisibleIndex){
				AnimationScrollFinishListener listener = new AnimationScrollFinishListener(this);
				float downOffset = (parentScrollY + currentViewHeight - getPrevItemTop(clickedIndex + 1)) * 1.0f / layoutHeight;
				float upOffset = (parentScrollY - getPrevItemTop(clickedIndex)) * 1.0f / layoutHeight;
				if(i > clickedIndex){
					itemAnimator.animateSlide(itemView, downOffset, 0.0f, listener);
				}else if(i == clickedIndex){
					itemAnimator.animateSlide(itemView, 0.0f, -upOffset, listener);
				}else if(i < clickedIndex){
					itemAnimator.animateSlide(itemView, upOffset, 0.0f, listener);
				}
			}
		}
	}
	
	int resetPendingOffset(){
		pendingOffset = 0;
		return 0;
	}
	
	/**
	 * Hands the views back to the factory cache before dropping them, and restarts the counter so
	 * new cards get ids from 1.
	 */
	public final void clearItems(){
		AnimationItemViewFactory.cacheItemViews(items);
		itemContainer.removeAllViews();		
		items.clear();
		childIdCounter = 0;		
	}
	
	public final void setPositionListener(PagerStateListener listener){
		positionListener = listener;
	}
	
	public final void setClickListener(AnimationItemClickListener listener){
		clickListener = listener;
	}
	/**
	 * Replaces the list with placeholder cards: the search bar plus enough empty rows to fill the
	 * view, rounded up (height 1000 and itemHeight 186 give 6). The first row carries word, with
	 * null shown as empty, the first two rows get top status and the rest online status.
	 */
	public final synchronized void setSearchWord(String word){
		String topic = word;
		RecommendItem item = null;
		clearItems();
		//!set items
		
		ArrayList recommendResults = new ArrayList();
		int height = getHeight();
		int contentCount = (int)Math.ceil((height * 1.0f) / itemHeight);	
		
		item = new RecommendSearchBarItem();
		recommendResults.add(item);
		for(int i = 0; i < contentCount; i++){
			item = new RecommendNoneItem();			
			
			if(i == 0){
				if(topic == null){
					topic = "";
				}
				item.setInfo(topic);
			}
			if( i < 2){
				item.setStatus(RecommendTopicStatus.RecommendTopicStatusTop);
			}else{
				item.setStatus(RecommendTopicStatus.RecommendTopicStatusOnLine);
			}
			recommendResults.add(item);		
		}
		addItems(recommendResults);
		
		updateItemStyles();	
	}
	/**
	 * Rebuilds only when results is non-empty and the list is collapsed, inserting the search bar
	 * and the subscription card at positions 0 and 1 of the caller's own list. Message 33 is sent
	 * on every call, even when nothing was rebuilt.
	 */
	public final synchronized void setItems(ArrayList results){
		String iconTitle = context.getResources().getString(R.string.my_subscript);
		String topic = context.getResources().getString(R.string.my_rssdata_format);
		RecommendItem item = null;
		if(results != null && results.size() > 0){
			if(state == AnimationScrollViewState.enAnimationScrollViewShrink){
				clearItems();
				//!set items
				item = new RecommendSearchBarItem();
				results.add(0, item);
				
				item = new RecommendMySubscriptItem();
				item.setInfo(topic);
				item.setName(iconTitle);
				item.setStatus(RecommendTopicStatus.RecommendTopicStatusTop);				
				results.add(1, item);			
				addItems(results);
				
				updateItemStyles();
			}
		}
		
		handler.sendEmptyMessage(33);
	}	
	public final ArrayList getItems(){
		return items;		
	}
	
	public final boolean isAnimating(){
		return state == AnimationScrollViewState.enAnimationScrollViewDoing;
	}
	/**
	 * Once the scroller has finished and the scroll position differs from the last recorded one, a
	 * pending request snaps the search bar; super still runs on every call.
	 */
	@Override
	public void computeScroll() {
			
		if(scroller != null && scroller.isFinished() && lastScrollY != this.getScrollY()){			
			if(autoHidePending){
				logger.info("computeScrollOffset = " + getScrollY());
				lastScrollY = getScrollY();						
				autoHideOrShowSearchBar();
			}
		}
		super.computeScroll();
	}
	/**
	 * Top-status cards at indexes 1 to 4 take a fixed special header colour, and other top-status
	 * cards keep the previous card's header colour. Every other card gets HSV colours shaded by
	 * its distance from the last top-status card above it.
	 */
	public final void updateItemStyles(){		
		int titleColor = SkinManager.getColorById(R.color.recommend_theme_bg);
		int headerColor = 0;
		int subtitleColor;
		// index of the last item with top status
		int topIndex = 0;
		int difference;
		
		AnimationItemView itemView;
        
		float[] hsv = new float[3];		
        
        for(int i = 0; i < items.size(); i++){
        	itemView = (AnimationItemView)items.get(i);
        	 
        	if(RecommendTopicStatus.RecommendTopicStatusTop == itemView.getTopicStatus()){
        		switch (i) {
				case 1:
					headerColor = SkinManager.getColorById(R.color.list_item_special1);
					break;
				case 2:
					headerColor = SkinManager.getColorById(R.color.list_item_special2);
					break;
				case 3:
					headerColor = SkinManager.getColorById(R.color.list_item_special3);
					break;
				case 4:
					headerColor = SkinManager.getColorById(R.color.list_item_special4);
					break;
				default:
					break;
				}
        		
        		subtitleColor = titleColor;
        		topIndex = i;
        	}else{
        		difference = i - topIndex;
        		// the shade steps go forth and back in blocks of 18 items
        		if(difference>=0){
        			// Distance runs 0 to 17, then 18, then back down 17 to 1 and 0 again: 19 gives
        			// 17, 35 gives 1 and 36 gives 0.
        			int quotient = difference/18;
        			if(quotient % 2 == 0){
        				difference = difference%18;
        			}else if(quotient % 2 == 1){
        				difference = (difference%18);
        				if(difference == 0){
        					difference = 18;
        				}else{
        					difference = 18 - difference;
        				}		
        			}
        		}
        		
        		hsv[0] = SkinManager.getColorById(R.color.item_view_color_hue);
        		// Each step adds 2 to saturation and takes 2 from brightness on a 0 to 100 scale;
        		// at distance 5 that is +10 and -10.
        		hsv[1] = (SkinManager.getColorById(R.color.item_view_color_saturation) + difference*2) / 100.0f;
        		hsv[2] = (SkinManager.getColorById(R.color.item_view_color_brightness) - difference*2) / 100.0f;
        		headerColor = Color.HSVToColor(hsv);
        		
        		hsv[0] = SkinManager.getColorById(R.color.item_view_text_color_hue);
        		hsv[1] = (SkinManager.getColorById(R.color.item_view_text_color_saturation) + difference*2) / 100.0f;
        		hsv[2] = (SkinManager.getColorById(R.color.item_view_text_color_brightness) - difference*2) / 100.0f;
        		subtitleColor = Color.HSVToColor(hsv);        		
        	}
        	
        	if(itemView.getRecommendType() == RecommendType.RecommendMySubscript){
        		itemView.setTextColors(titleColor,subtitleColor,R.drawable.search_item_myrssdata);
        	}else{
        		itemView.setTextColors(titleColor,subtitleColor,R.drawable.search_item_directtofollow);
        		
        	}
        	// The search bar keeps its own header colour.
        	if(itemView.getRecommendType() != RecommendType.RecommendSearchBar){
            	itemView.setHeaderColor(headerColor);
            }     
        	
            itemView.applyTheme();
        }
		
	}
	/**
	 * The tapped card is found by its header's parent id, and index 0 is used when none matches; a
	 * clickListener returning true consumes the tap. From Shrink it captures scroll position,
	 * offset and visible range and messages the handler; from Expand it hands over to
	 * startSecondAnimation. Both set state to Doing, so later taps return at the first check.
	 */
	@Override
	public void onClick(View view) {	
		int currentViewHeight =	getHeight();
		int i = 0;
		int currentClickViewIndex = 0;
		if(state == AnimationScrollViewState.enAnimationScrollViewDoing || items == null || items.size() <= 0){
			return;
		}
				
		for(i = 0; i < items.size(); i++){
			if(((View)view.getParent()).getId() ==  ((AnimationItemView)items.get(i)).getId()){
				currentClickViewIndex = i;
				break;
			}
		}		
		if(null != items.get(currentClickViewIndex) && items.get(currentClickViewIndex) instanceof AnimationItemNoneView){
			logger.info("AnimationItemNoneView onClick");
		}		
		if(clickListener != null &&	clickListener.onClick(((AnimationItemView)items.get(currentClickViewIndex)))){
			return ;
		}	
	
		if(state == AnimationScrollViewState.enAnimationScrollViewShrink){			
			state = AnimationScrollViewState.enAnimationScrollViewDoing;
									
			parentScrollY= getScrollY();			
			pendingOffset = 0;
			
			for(i = 0; i < items.size(); i++){
				if(((View)view.getParent()).getId() == ((AnimationItemView)items.get(i)).getId()){
					clickedIndex = i;
					clickOffset = getItemTop(clickedIndex) - parentScrollY;										
					((AnimationItemView)items.get(i)).setListVisible(true);		
					break;
				}
				
			}		
			
			if(positionListener != null){
				
				positionListener.onRefresh(clickedIndex);
				((AnimationItemView)items.get(clickedIndex)).onRefresh(clickedIndex);
			}
			for(i = 0; i < items.size(); i++){	
				View clickView = ((View)items.get(i));
				
				// Walks the stacked cards in order: the card spanning the viewport top becomes
				// topVisibleIndex, and the first later card spanning the bottom edge, or the last
				// card, ends the walk as bottomVisibleIndex.
				if(clickView.getTop() <= parentScrollY && clickView.getTop() + getItemHeight(i) >= parentScrollY){
					topVisibleIndex = i;
				} else if((clickView.getTop() <= parentScrollY + currentViewHeight && clickView.getTop() + getItemHeight(i) >= parentScrollY + currentViewHeight)
				|| i==items.size()-1) {
					bottomVisibleIndex = i;
					visibleCount = bottomVisibleIndex - topVisibleIndex + 1;
					break;
				}
			}
			logger.info("first :  currentClickViewIndex = " + clickedIndex + " currentClickViewDiff = " + clickOffset 
					+ " currentTopVisableViewIndex = " + topVisibleIndex 
					+" currentBottomVisableViewIndex = " + bottomVisibleIndex + " parentScrollY = " + parentScrollY);
			// message 11 starts the first animation
			handler.sendEmptyMessage(11);	
			
		}else if(state == AnimationScrollViewState.enAnimationScrollViewExpand){
			state = AnimationScrollViewState.enAnimationScrollViewDoing;
			startSecondAnimation(view);
		}		
	}
	@Override
	protected void onFinishInflate() {		
		super.onFinishInflate();		
	}

	
}
