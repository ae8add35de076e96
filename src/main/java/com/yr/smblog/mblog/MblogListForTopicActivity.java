/*
 * Shows a recommended topic's list of weibo posts inside a TopicAnimationItemMblogListView, which
 * the activity builds in code and sets as its whole content. onCreate reads the topic item from
 * the extras under recommendListKey. Title, colours, scroll reset, back-icon listener and the
 * event log apply only when that item is present, while the header colour, height and click
 * listener are always set. Lifecycle calls are forwarded to the view: onResume calls onExpanded,
 * onDestroy calls onRecycle and refreshSkin calls applyTheme.
 */
package com.yr.smblog.mblog;

import android.os.Bundle;

import com.yr.activity.BaseActivity;
import com.yr.log.Logger;
import com.yr.skin.SkinManager;
import com.yr.smblog.R;
import com.yr.smblog.model.RecommendMblogItem;
import com.yr.smblog.logger.EventType;
import com.yr.smblog.feed.ThemeConfig;
import com.yr.smblog.rssdata.TopicAnimationItemMblogListView;

public class MblogListForTopicActivity extends BaseActivity
{

    private RecommendMblogItem topicData = null;

    /**
     * Extra key under which the caller puts the RecommendMblogItem to show.
     */
    public static String recommendListKey = "RecommendMblogList";

    private TopicAnimationItemMblogListView topicView = null;

    @Override
    public final void refreshSkin()
    {
        super.refreshSkin();
        topicView.applyTheme();
    }

    // 重写返回方法
    @Override
    public void onBackPressed()
    {
        super.onBackPressed();
        // Zero for both animations turns off the transition on leaving.
        overridePendingTransition(0, 0);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        // Created before the extras are read, so the view still exists and gets its header
        // settings when no topic item was passed.
        topicView = new TopicAnimationItemMblogListView(this);
        topicData = (RecommendMblogItem) getIntent().getExtras().getSerializable(
                recommendListKey);

        // 订阅结点对象
        if (topicData != null)
        {
            topicView.setTitles("", topicData.getName());
            topicView.setTextColors(SkinManager.getColorById(R.color.titleTextDarkNormal),
                    ThemeConfig.getThemeMode(), R.drawable.common_back_btn);
            topicView.animateVisibility(true, false);
            topicView.resetScroll(topicData, false);
            topicView.setIconClickListener(new TopicNavBackClickListener(this));
        }

        topicView.setHeaderColor(ThemeConfig.getNormalColor());
        topicView.setHeaderHeight(ThemeConfig.getItemHeight());

        topicView.getHeaderView().setOnClickListener(new TopicToolbarBackClickListener(this));

        setContentView(topicView);

        if (topicData != null)
        {
            // Logged as the topic id and name joined by a comma, for example "12,News".
            Logger.logEvent(EventType.GO_TO_ONE_WEIBO_LIST.getValue(), topicData.getId() + ","
                    + topicData.getName());
        }
    }

    @Override
    protected void onDestroy()
    {
        // The view is recycled before the base class tears the activity down.
        topicView.onRecycle();
        super.onDestroy();
    }

    @Override
    protected void onResume()
    {
        super.onResume();
        topicView.onExpanded();
    }
}
