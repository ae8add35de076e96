/*
 * Base view for one recommendation card that sits collapsed as a header row or expands to show a
 * pull-to-refresh list below it. Subclasses call initViews to inflate a header and a content
 * layout and bind the shared child views, then may call addLoadMoreFooter; the setters and theme
 * code afterwards act only on views that were found. Pager callbacks (onExpanded, onShrinkStart,
 * onCollapsed) arrive through PagerStateListener, and animateVisibility swaps icon and title
 * either by alpha animation or by resizing header and content against expandedHeight. An error
 * page is placed inside the content area, and showErrorPage toggles it against its sibling views.
 */
package com.yr.smblog.rssdata;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.yr.activity.BaseActivity;
import com.yr.util.PrefUtil;
import com.yr.pulltorefresh.library.PullToRefreshListView;
import com.yr.skin.PopupHelper;
import com.yr.skin.SkinManager;
import com.yr.smblog.R;
import com.yr.smblog.SmblogApplication;
import com.yr.smblog.adapter.IntHolder;
import com.yr.smblog.dialog.DialogFactory;
import com.yr.smblog.feed.ThemeConfig;
import com.yr.smblog.model.RecommendTopicStatus;
import com.yr.smblog.model.RecommendType;
import com.yr.view.CustomProgressBar;

public abstract class AnimationItemView extends RelativeLayout implements PagerStateListener{
	
	private RecommendTopicStatus topicStatus;
	/**
	 * Length in milliseconds of the fade-in half of the icon/title cross-fade in
	 * animateVisibility; the other half runs with duration 0.
	 */
	private final int animationDuration = 150;
	protected Context context = null;
	protected View headerView = null;
	protected ImageView iconView = null;
	protected TextView titleView = null;
	protected TextView subtitleView = null;
	
	protected LayoutInflater inflater = null;
	protected RecommendType recommendType;
	protected PullToRefreshListView listView = null;
	
	protected int backgroundColor = 0;
	
	protected View placeholderView = null;
	protected View loadMoreView = null;
	protected RelativeLayout loadMoreLayout = null;
    protected RelativeLayout loadingLayout = null;
    protected CustomProgressBar loadingProgress = null;
    protected TextView loadMoreText = null;
    protected TextView loadingText = null;
    
	/**
	 * Total height available when expanded; setExpandedHeight stores only positive values, and
	 * animateVisibility splits this between header and content.
	 */
	private int expandedHeight = 0;
	private ViewAnimator animator = new ViewAnimator();
	private RelativeLayout contentLayout = null;
	
	/**
	 * Error page views; errorLayout is added as a child of contentLayout in initViews, so all four
	 * stay null when the inflated layouts have no recommend_list_content.
	 */
	private RelativeLayout errorLayout = null;
	private RelativeLayout errorLoadingLayout = null;
	private TextView errorText = null;
	private CustomProgressBar errorProgress = null;
	
	public AnimationItemView(Context context, RecommendType recommendType) {
		super(context);
		this.context = context;
		this.recommendType = recommendType;
	}

	@Override
	public void onCollapsed(final int index) {
		if(listView == null) {
			return;
		}
		ListView refreshableList = listView.getRefreshableView();
		if(refreshableList == null) {
		    return;
		}
		// keep the first visible row at its current offset
		int i;
		// Rows are matched by the IntHolder tag each row carries, whose value is compared with the
		// adapter position. For example, if the first visible position is 5 and the row tagged 5
		// has top -20, setSelectionFromTop(5, -20) pins it there.
		int position = refreshableList.getFirstVisiblePosition();
		for(i=0; i<refreshableList.getChildCount(); i++) {
			IntHolder holder = null;
			try {
			    // A failing cast or a null child only logs, leaving holder null, so that row is
			    // skipped.
			    holder = (IntHolder)refreshableList.getChildAt(i).getTag();
			} catch(Exception e) {
			    e.printStackTrace();
			}
			if(holder == null) {
			    continue;
			}
			if(holder.getValue() != position) {
			    continue;
			}
			refreshableList.setSelectionFromTop(position, refreshableList.getChildAt(i).getTop());
			break;
		}
	}

	/**
	 * Must run before addLoadMoreFooter and the setters, since it creates inflater and looks up
	 * every shared view; ids are searched across both inflated layouts, so either one may supply
	 * them.
	 */
	protected void initViews(int headerLayoutId, int contentLayoutId) {
		View contentView = null;
		inflater = LayoutInflater.from(context);
		if(headerLayoutId != 0) {
			contentView = (RelativeLayout)inflater.inflate(headerLayoutId, null);
			LayoutParams lp = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
			lp.addRule(RelativeLayout.ALIGN_PARENT_TOP, RelativeLayout.TRUE);
			addView(contentView, lp);
		}
		// The content layout is added only when a header was inflated, because it is placed BELOW
		// the header's id; with headerLayoutId 0 neither layout is added.
		if((contentLayoutId != 0) && (contentView != null)) {
			View childview = (RelativeLayout)inflater.inflate(contentLayoutId, null);
			LayoutParams lp1 = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
			lp1.addRule(RelativeLayout.BELOW, contentView.getId());
			addView(childview, lp1);
		}
		
		headerView = findViewById(R.id.recommend_item_header);
		iconView = (ImageView)findViewById(R.id.recommend_item_icon);
		titleView = (TextView)findViewById(R.id.recommend_item_title);
		subtitleView = (TextView)findViewById(R.id.recommend_item_subtitle);
		contentLayout = (RelativeLayout)findViewById(R.id.recommend_list_content);
		listView = (PullToRefreshListView)findViewById(R.id.topic_pull_refresh_list);
		
		// Without a content area there is nowhere to host the error page, so it is not created.
		if(contentLayout == null) {
			return;
		}
		errorLayout = (RelativeLayout)inflater.inflate(R.layout.recommend_topic_error_layout, null);
		LayoutParams lp2 = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
		contentLayout.addView(errorLayout, lp2);
		if(errorLayout != null) {
		    errorLoadingLayout = (RelativeLayout)errorLayout.findViewById(R.id.error_loading);
		    errorText = (TextView)errorLayout.findViewById(R.id.error_tip_text);
		    errorProgress = (CustomProgressBar)errorLayout.findViewById(R.id.error_loading_progress);
		}
		
	}

	public final void setTextColors(int titleColor, int subtitleColor, int iconResId) {
		if(titleView != null) {
			titleView.setTextColor(titleColor);
		}
		if(subtitleView != null) {
			subtitleView.setTextColor(subtitleColor);
		}
		if(iconView != null) {
			iconView.setImageDrawable(context.getResources().getDrawable(iconResId));
		}
		
	}

	public final void setErrorRetryListener(OnClickListener l) {
		if(l == null || errorLayout == null) {
			return;
		}
		errorLayout.setOnClickListener(l);
		
	}

	public final void setTopicStatus(RecommendTopicStatus status) {
		topicStatus = status;
	}
	
	/**
	 * Hide collapses the whole footer; Loading shows the spinner and hides the click text; Click
	 * does the reverse. The outer footer layout is visible only in the last two cases.
	 */
	final void updateLoadMoreStatus(LoadMoreStatus status) {
		if (loadMoreLayout == null) {
			return;
		}
		boolean visible = false;
		switch (status) {
			case enLoadMoreStatusHide:
				break;
			case enLoadMoreStatusLoading:
				if (loadMoreText != null) {
					loadMoreText.setVisibility(View.GONE);
				}
				if (loadingLayout != null) {
					loadingLayout.setVisibility(View.VISIBLE);
					loadingProgress.startSpin();
				}
				visible = true;
				break;
			case enLoadMoreStatusClick:
				if (loadMoreText != null) {
					loadMoreText.setVisibility(View.VISIBLE);
				}
				if (loadingLayout != null) {
					loadingLayout.setVisibility(View.GONE);
					loadingProgress.stopSpin();
				}
				visible = true;
				break;
		}
		loadMoreLayout.setVisibility(visible ? View.VISIBLE : View.GONE);
	}
	
	/**
	 * Jumps the list back to its top row; the tag and startActivity arguments are not used here.
	 */
	public void resetScroll(Object tag, boolean startActivity) {
		if(listView != null) {
		    listView.getRefreshableView().setSelection(0);
		}
		
	}

	public final void setTitles(String title, String subtitle) {
		if(titleView != null) {
			titleView.setText(title);
		}
		if(subtitleView != null) {
			subtitleView.setText(subtitle);
		}
		
	}
	
	/**
	 * Every other child of contentLayout is hidden while the error page shows and shown again when
	 * it hides. The Loading status shows the progress and hides the retry block; EmptyData picks
	 * the empty-data text, and any other status picks the load-error retry text.
	 */
	public final void showErrorPage(boolean visible, ErrorPageStatus status) {
		if((contentLayout == null) || (errorLayout == null)){
			return;
		}
		for(int i=0; i<contentLayout.getChildCount(); i++) {
			View view = contentLayout.getChildAt(i);
			if(view == errorLayout) {
			    continue;
			}
			view.setVisibility(visible ? View.GONE : View.VISIBLE);
		}
		errorLayout.setVisibility(visible ? View.VISIBLE : View.GONE);
		if(!visible) {
		    return;
		}
		if((errorLoadingLayout == null) || (errorText == null) || (errorProgress == null)) {
		    return;
		}
		
		boolean loading = status == ErrorPageStatus.enErrorPageStatusLoading;
		errorLoadingLayout.setVisibility(loading ? View.GONE : View.VISIBLE);
		errorProgress.setVisibility(loading ? View.VISIBLE : View.GONE);
		int id = (status == ErrorPageStatus.enErrorPageStatusEmptyData) ? R.string.empty_data_tip : R.string.load_error_retry_tip;
		errorText.setText(context.getResources().getText(id));
	}

	/**
	 * With animateFlag, both views are made visible first so the fades can be seen. When
	 * earlyHidden, the icon fades in over 150 ms and the title drops from 1 to 0 at once, after
	 * which HideAnimationListener sets it GONE. Otherwise the icon drops to 0 at once and the
	 * title fades in, and the listener leaves it VISIBLE.
	 */
	public void animateVisibility(boolean earlyHidden, boolean animateFlag) {
		if((iconView == null) || (titleView == null)){
			return;
		}
		if(animateFlag) {
			iconView.setVisibility(View.VISIBLE);
			titleView.setVisibility(View.VISIBLE);
		
			animator.animateAlpha(iconView, earlyHidden ? 0F:1F, earlyHidden ? 1F:0F,
					earlyHidden ? animationDuration:0, new ShowAnimationListener(this, earlyHidden));
			
			animator.animateAlpha(titleView, earlyHidden ? 1F:0F, earlyHidden ? 0F:1F,
					earlyHidden ? 0:animationDuration, new HideAnimationListener(this, earlyHidden));
			return;
		}
		
		// Without animation, header and content are resized instead: expandedHeight 1000 and an
		// item height of 120 give a 120 header and an 880 content area. If expandedHeight was
		// never set, the difference is not positive and setContentHeight ignores it.
		if(earlyHidden) {
			setHeaderHeight(ThemeConfig.getItemHeight());
			setContentHeight(expandedHeight - ThemeConfig.getItemHeight());
			// For the top topic, the text moves between the two views: collapsing copies the title
			// into the subtitle, and expanding moves the subtitle back into the title and clears
			// the subtitle.
			if(topicStatus == RecommendTopicStatus.RecommendTopicStatusTop) {
			    subtitleView.setText( titleView.getText());
			} 
		} else {
			setHeaderHeight(ThemeConfig.getTitleHeight());
			setContentHeight(this.expandedHeight - ThemeConfig.getTitleHeight());
			if(topicStatus == RecommendTopicStatus.RecommendTopicStatusTop) {
				titleView.setText( subtitleView.getText());
				subtitleView.setText("");
			}
		}
		iconView.setVisibility( earlyHidden ? View.VISIBLE : View.GONE);
		titleView.setVisibility( earlyHidden ? View.GONE : View.VISIBLE);
	}

	public void onExpandHook() {
		
	}

	public void onRecycle() {
		PopupHelper.dismiss();
	}

	@Override
	public void onRefresh(int index) {
		
	}
	
	public final void setIconClickListener(OnClickListener l) {
		if(l == null || iconView == null) {
			return;
		}
		iconView.setOnClickListener(l);
		
	}

	public final void setListVisible(boolean visible) {
		if(contentLayout == null) {
			return;
		}
		contentLayout.setVisibility( visible ? View.VISIBLE : View.GONE);
	}

	/**
	 * Dismisses any popup and always refuses expansion in this class; subclasses can override.
	 */
	public boolean canExpand() {
		PopupHelper.dismiss();
		return false;
	}

	/**
	 * While headerView exists, records the header colour and the subtitle's default text colour in
	 * ThemeConfig. The first-expand flag is cleared before the hint popup is shown, so the hint
	 * appears only once per stored preference.
	 */
	public void onExpanded() {
		if(headerView != null) {
			ThemeConfig.setNormalColor(this.backgroundColor);
			ThemeConfig.setThemeMode(subtitleView.getTextColors().getDefaultColor());
		}
		if(listView != null) {
			listView.onParentExpanded();
		}
		if(PrefUtil.getBoolean("setting", "is_first_expand_item", true)) {
			PrefUtil.putBoolean("setting", "is_first_expand_item", false);
			PopupHelper.show(SmblogApplication.getInstance(), this, R.layout.daytime_night_switch_hint, -1);
		}
		
	}
	

	@Override
	public void onExpanded(int index) {
		onExpanded();
	}
	

	public final void setLoadMoreClickListener(OnClickListener clickListener) {
		if((clickListener != null) && (loadMoreText != null)) {
			loadMoreText.setOnClickListener(clickListener);
		}
	}

	public void onShrink() {
		
		PopupHelper.dismiss();
	}

	@Override
	public void onShrinkStart(int index) {
		onShrink();
	}
	

	/**
	 * Kept in backgroundColor so onExpanded can pass it to ThemeConfig; nothing is stored when
	 * there is no header.
	 */
	public final void setHeaderColor(int backgroudColor) {
		if(headerView != null) {
		    this.backgroundColor = backgroudColor;
		    headerView.setBackgroundColor(backgroudColor);
		}
	}

	/**
	 * Non-positive heights are ignored; the new params replace the header's existing ones.
	 */
	public final void setHeaderHeight(int height) {
		if(headerView != null && height > 0) {
			LayoutParams params = new LayoutParams(LayoutParams.MATCH_PARENT, height);
			updateViewLayout(headerView, params);
		}
	}

	/**
	 * Re-reads colours and drawables from SkinManager, so it must be called again after a skin
	 * change. The footer block relies on addLoadMoreFooter having run, since loadMoreView is set
	 * only there.
	 */
	public void applyTheme() {
		
		if(contentLayout != null) {
			contentLayout.setBackgroundColor(SkinManager.getColorById(R.color.recommend_list_background_color));
		}
		
		if(listView != null) {
			listView.setLoadingDrawable(SkinManager.getDrawable2(R.drawable.icon_arrow_common_down));
			listView.setPullDrawable(SkinManager.getDrawable2(R.drawable.pull_down_label));
		}
		if(loadMoreView != null) {
			loadMoreView.setBackgroundColor(SkinManager.getColorById(R.color.recommend_load_more_background_color));
			loadingProgress.setIndeterminateDrawable(SkinManager.getTintedDrawable(ThemeConfig.getSelectedColor(), R.drawable.icon_arrow_common_down));
		
			loadingText.setTextColor(SkinManager.getColorById(R.color.recommend_load_more_text));
			loadMoreText.setTextColor(SkinManager.getColorById(R.color.recommend_load_more_text));
		}
		
		if(iconView != null) {
			iconView.setAlpha(SkinManager.getColorById(R.color.recommend_topic_alpha));
		}
		
		if(errorLayout == null) {
			return;
		}
		errorLayout.setBackgroundColor(SkinManager.getColorById(R.color.recommend_list_background_color));
		ImageView imageView = (ImageView)errorLayout.findViewById(R.id.error_tip_image);
		TextView textView = (TextView)errorLayout.findViewById(R.id.error_retry_text);
		imageView.setImageDrawable(SkinManager.getDrawable2(R.drawable.refresh_arrow));
		textView.setTextColor(SkinManager.getColorById(R.color.recommend_error_retry_text_color));
		errorText.setTextColor(SkinManager.getColorById(R.color.recommend_error_retry_text_color));
		
		errorProgress.setIndeterminateDrawable(SkinManager.getDrawable2(R.drawable.icon_arrow_common_down));
	}

	/**
	 * The BELOW rule is set again because the new params replace the old ones; without it the
	 * content would overlap the header.
	 */
	public final void setContentHeight(int height) {
		if((contentLayout == null) || (headerView == null) || (height <= 0)){
			return;
		}
		LayoutParams params = new LayoutParams(LayoutParams.MATCH_PARENT, height);
		params.addRule(RelativeLayout.BELOW, headerView.getId());
		updateViewLayout(contentLayout, params);
	}
	
	/**
	 * Needs initViews to have set inflater and listView first. The footer starts hidden until
	 * updateLoadMoreStatus is called with another status.
	 */
	protected final void addLoadMoreFooter() {
		loadMoreView = inflater.inflate(R.layout.list_footer, null);
		loadMoreLayout = (RelativeLayout)loadMoreView.findViewById(R.id.list_footer_more_layout);
		loadingLayout = (RelativeLayout)loadMoreView.findViewById(R.id.list_footer_loading_layout);
		loadingProgress = (CustomProgressBar)loadMoreView.findViewById(R.id.list_footer_load_progress);
		loadMoreText = (TextView)loadMoreView.findViewById(R.id.list_footer_more_txt);
		loadingText = (TextView)loadMoreView.findViewById(R.id.list_footer_loading_txt);
		listView.getRefreshableView().addFooterView(loadMoreView);
		updateLoadMoreStatus(LoadMoreStatus.enLoadMoreStatusHide);
	}

	
	public final void setExpandedHeight(int height) {
		if(height > 0) {
		    expandedHeight = height;
		}
	}
	
	/**
	 * Returns null when the view was built with any other context; TopicItemClickListener then
	 * does nothing.
	 */
	protected final BaseActivity getBaseActivity() {
		if(context instanceof BaseActivity) {
			return (BaseActivity)context;
		}
		return null;
	}
	
	/**
	 * True only while the error page shows its loading progress rather than its retry text.
	 */
	public final boolean isErrorShowing() {
		if(errorProgress != null && errorLayout.getVisibility() == View.VISIBLE && errorProgress.getVisibility() == View.VISIBLE) {
			return true;
		}
		return false;
	}
	
	public final View getHeaderView() {
		return headerView;
	}
	
	public final RecommendTopicStatus getTopicStatus() {
		return topicStatus;
	}
	
	public final RecommendType getRecommendType(){
		return recommendType;
	}

	/**
	 * Ends the pull-to-refresh indicator.
	 */
	final void refreshList() {
		if(listView != null) {
			listView.onRefreshComplete();
		}
	}

	final void showNetErrorToast() {
		DialogFactory.makeToast(context,R.string.unknown_error ).show();
	}
	
	final void showEmptyDataToast() {
		DialogFactory.makeToast(context, R.string.no_more_data).show();
	}
	
	final void showLoadErrorToast() {
		DialogFactory.makeToast(context, R.string.network_error_tip).show();
		
	}
}
