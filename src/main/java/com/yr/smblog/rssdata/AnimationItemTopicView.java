/*
 * Shows one recommended topic list as an expandable item, with a header holding the topic image
 * and title above a pull-to-refresh list with a load-more footer. resetScroll takes a
 * RecommendTopicListItem and feeds its embedded first page through handleLoadResult, where the
 * first item fills the header and the rest become rows. Pull-to-refresh asks TopicSearchLoader for
 * topics by update time, and reaching the last row asks by next cursor. Results come back through
 * the callback set in initViews. refreshMode records which kind of request was sent last.
 */
package com.yr.smblog.rssdata;

import android.content.Context;
import android.util.TypedValue;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.yr.log.Logger;
import com.yr.f.http.ApiListener;
import com.yr.util.StringUtils;
import com.yr.pulltorefresh.library.internal.PullMode;
import com.yr.skin.SkinManager;
import com.yr.smblog.R;
import com.yr.smblog.adapter.IntHolder;
import com.yr.smblog.adapter.RecommendTopicListAdapter;
import com.yr.smblog.adapter.ReuseCondition;
import com.yr.smblog.feed.ThemeConfig;
import com.yr.smblog.feed.TopicSearchLoader;
import com.yr.smblog.logger.EventType;
import com.yr.smblog.model.RecommendItem;
import com.yr.smblog.model.RecommendTopicListItem;
import com.yr.smblog.model.RecommendType;
import com.yr.smblog.model.TopicPage;
import com.yr.views.AutoDownloadImgView;

import java.util.ArrayList;

public class AnimationItemTopicView extends AnimationItemView
  implements ReuseCondition
{
  Logger logger = new Logger("AnimationItemTopicView");
  private AutoDownloadImgView avatarView = null;
  private ImageView headerIconView = null;
  private TextView headerTitleView = null;
  RecommendTopicListAdapter adapter = null;
  RecommendTopicListItem topicPage = null;
  RecommendItem currentItem = null;
  TopicPage topicCursor = null;
  /**
   * Set just before each request: refresh uses PULL_FROM_START and load-more uses PULL_FROM_END.
   */
  PullMode refreshMode = PullMode.PULL_FROM_START;
  TopicSearchLoader topicLoader = new TopicSearchLoader();
  private ApiListener dataListener = new TopicRequestCallback(this);

  public AnimationItemTopicView(Context context, int width, int height)
  {
    super(context, RecommendType.RecommendTopicList);
    initViews(width, height);
  }

  void handleLoadResult(ArrayList items, boolean isLoadMore)
  {
    if (items != null)
    {
      if (isLoadMore)
      {
        // addItems returns how many rows it appended, so zero means the page brought nothing new;
        // the footer is then hidden instead of offering another load.
        if (this.adapter.addItems(items) == 0)
        {
          showEmptyDataToast();
          updateLoadMoreStatus(LoadMoreStatus.enLoadMoreStatusHide);
        }
        else
        {
          this.adapter.notifyDataSetChanged();
          updateLoadMoreStatus(LoadMoreStatus.enLoadMoreStatusClick);
        }
      }
      else if (items.size() > 0)
      {
        // The first item fills the header, the rest go to the list
        this.currentItem = ((RecommendItem)items.get(0));
        // Removing the header item before setItems keeps it out of the rows, and a fresh load
        // hands the adapter a whole new list.
        items.remove(0);
        updateHeader(true);
        this.adapter.setItems(items);
        this.adapter.notifyDataSetChanged();
        this.listView.onRefreshComplete();
      }
      else
      {
        // A fresh load that returns no items at all is reported the same way as a network failure.
        showNetErrorToast();
      }
    }
    else
    {
      showNetErrorToast();
    }
  }

  final void handleNetError()
  {
    // The error page only covers an empty list; when rows are already shown, a failed request
    // leaves them in place.
    if (this.adapter.getCount() == 0)
      showErrorPage(true, ErrorPageStatus.enErrorPageStatusErrorNet);
  }

  private void updateHeader(boolean resetImage)
  {
    if (this.currentItem != null)
    {
      if (this.avatarView != null)
      {
        // Resetting to the default background first means a topic with no image, or one still
        // downloading, does not keep showing the previous picture.
        if (resetImage)
          this.avatarView.setImageDrawable(SkinManager.getDrawable2(R.drawable.recommend_list_item_topics_listview_header_background));
        if (StringUtils.isNotEmpty(this.currentItem.getImage()))
          this.avatarView.setImageUrl(this.currentItem.getImage());
      }
      if (this.headerTitleView != null)
        this.headerTitleView.setText(this.currentItem.getName());
    }
  }

  void refreshTopics()
  {
    if (this.topicPage != null)
    {
      this.refreshMode = PullMode.PULL_FROM_START;
      // A refresh sends the page's update time and no cursor; without a topic page the base class
      // refreshList is used instead.
      this.topicLoader.searchTopics(this.topicPage.getId(), this.topicPage.getUpdateTime(), null);
    }
    else
    {
      refreshList();
    }
  }

  void loadMoreTopics()
  {
    if (this.topicPage != null)
    {
      this.refreshMode = PullMode.PULL_FROM_END;
      updateLoadMoreStatus(LoadMoreStatus.enLoadMoreStatusLoading);
      // Load-more sends the next cursor and no update time; the cursor comes from topicCursor,
      // which resetScroll takes from topicPage.
      this.topicLoader.searchTopics(this.topicPage.getId(), null, this.topicCursor.getNextCursor());
      this.logger.d("getCursor = " + this.topicCursor.getNextCursor());
    }
    else
    {
      updateLoadMoreStatus(LoadMoreStatus.enLoadMoreStatusHide);
    }
  }

  @Override
  public final void onCollapsed(int position)
  {
    int topPosition = 0;
    if (this.listView != null)
    {
      ListView refreshableList = this.listView.getRefreshableView();
      if (refreshableList != null)
      {
        int firstVisiblePosition = refreshableList.getFirstVisiblePosition();
        View anchorView;
        // For a non-zero first position, the anchor is the child whose IntHolder tag equals that
        // position, or the last child visited if none matches. For example, with position 5 first
        // and its row 12 px above the list top, getTop is -12 and the selection becomes 6 at -12.
        // At position 0 the header view is the anchor and position 0 is selected.
        if (firstVisiblePosition != 0)
        {
          // Find the child showing the first visible position
          anchorView = null;
          IntHolder holder = null;
          for (int k = 0; k < refreshableList.getChildCount(); k++)
          {
            try
            {
              // A child whose tag is not an IntHolder throws on the cast; the exception is caught,
              // so anchorView and holder keep their previous values.
              holder = (IntHolder)refreshableList.getChildAt(k).getTag();
              anchorView = refreshableList.getChildAt(k);
            }
            catch (Exception e)
            {
              e.printStackTrace();
            }
            if ((holder != null) && (holder.getValue() == firstVisiblePosition))
              break;
          }
        }
        else
        {
          anchorView = this.placeholderView;
        }
        if (anchorView != null)
          refreshableList.setSelectionFromTop(firstVisiblePosition != 0 ? firstVisiblePosition + 1 : topPosition, anchorView.getTop());
      }
    }
  }

  @Override
  protected final void initViews(int width, int height)
  {
    super.initViews(width, height);
    addLoadMoreFooter();
    this.adapter = new RecommendTopicListAdapter(this.context, this, null);
    this.topicLoader.setCallback(this.dataListener);
    // The header is added to the ListView before setAdapter, because older Android ListView
    // versions reject addHeaderView once an adapter is set.
    this.placeholderView = this.inflater.inflate(R.layout.recommend_topics_listview_header, null);
    this.headerTitleView = ((TextView)this.placeholderView.findViewById(R.id.topics_header_title));
    this.avatarView = ((AutoDownloadImgView)this.placeholderView.findViewById(R.id.topics_header_avatar));
    this.headerIconView = ((ImageView)this.placeholderView.findViewById(R.id.topics_header_icon));
    this.listView.getRefreshableView().addHeaderView(this.placeholderView);
    this.listView.setAdapter(this.adapter);
    this.listView.setOnItemClickListener(new TopicItemClickListener(this));
    this.listView.setMode(PullMode.PULL_FROM_START);
    this.listView.setOnRefreshListener(new PullFromStartListener(this));
    this.listView.setOnLastItemVisibleListener(new LoadMoreListener(this));
    setLoadMoreClickListener(new RetryClickListener(this));
  }

  public void onImageClick(View view)
  {
  }

  public void onListItemClick(View view)
  {
  }

  public void onOutLinkClick(View view)
  {
  }

  @Override
  public final void resetScroll(Object data, boolean animate)
  {
    if (data instanceof RecommendTopicListItem)
    {
      this.topicPage = ((RecommendTopicListItem)data);
      this.topicCursor = this.topicPage.getTopicPage();
      ArrayList topics = this.topicCursor.getTopics();
      // Only a non-empty embedded page is loaded; otherwise the header and rows keep what they
      // showed before super.resetScroll runs.
      if ((topics != null) && (topics.size() > 0))
        handleLoadResult(topics, false);
    }
    super.resetScroll(data, animate);
  }

  @Override
  public final void applyTheme()
  {
    super.applyTheme();
    // Tints the header icon drawable with the currently selected theme color.
    SkinManager.applyColorFilter(ThemeConfig.getSelectedColor(), this.headerIconView.getDrawable());
    this.headerTitleView.setTextColor(SkinManager.getColorById(R.color.item_view_text_color));
    // A new adapter built from the current items inflates every row again under the new skin
    // without reloading any data.
    this.adapter = new RecommendTopicListAdapter(this.context, this, this.adapter.getItems());
    this.listView.setAdapter(this.adapter);
    updateHeader(true);
  }

  @Override
  public final boolean isReusable()
  {
    boolean reusable = false;
    if ((getBaseActivity() instanceof MblogAnimationActivity))
      reusable = ((MblogAnimationActivity)getBaseActivity()).isScrollAnimating();
    return reusable;
  }

  @Override
  public final void onExpanded()
  {
    super.onExpanded();
    if (this.topicPage != null)
      Logger.logEvent(EventType.GO_TO_ONE_TOPIC_LIST.getValue(), this.topicPage.getId() + "," + this.topicPage.getName());
    int fontSize = SkinManager.getFontSizeById(R.dimen.font_size_16);
    // The size from SkinManager is applied as raw pixels.
    this.headerTitleView.setTextSize(TypedValue.COMPLEX_UNIT_PX, fontSize);
  }

  @Override
  public final void onRecycle()
  {
    super.onRecycle();
  }
}
